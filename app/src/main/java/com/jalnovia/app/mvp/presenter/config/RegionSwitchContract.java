/*
 * Declares the view callback that receives the region-specific switch settings bean.
 */
package com.jalnovia.app.mvp.presenter.config;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.GetSwitch4RegionGsonBean;

public interface RegionSwitchContract {

    interface RegionSwitchView extends BaseView {

        void showRegionSwitch(GetSwitch4RegionGsonBean regionSwitch);

    }

}
