/*
 * Declares the single view callback for an IMS installation check, which may receive null as well
 * as a result bean.
 */
package com.jalnovia.app.mvp.presenter.broadband2;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.ImsInstalledCheckGsonBean;

public interface ImsInstalledCheckContract {
    public interface ImsInstalledCheckView extends BaseView {

        void showImsInstalledCheck(ImsInstalledCheckGsonBean bean);
    }

}
