/*
 * Declares the O2O screen callbacks: the switch flags, with an overall flag first, and the
 * hot-model configuration list.
 */
package com.jalnovia.app.mvp.presenter.o2o;

import com.app.jaf.view.IView;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryPhoneHotConfigBean;

import java.util.List;

public interface O2oContract {
    interface O2oView extends IView {
        void showO2oSwitches(boolean single, boolean hot, boolean invite, boolean center, boolean hall);

        void showHotConfigs(List<QueryPhoneHotConfigBean.MciPcHotConfigListBean> configs);
    }
}
