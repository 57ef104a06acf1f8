package com.jalnovia.app.mvp.presenter.smartnetworking;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking.SmartNetworkAuthGsonBean;

/** The SMS login of a broadband account for the smart-networking add-on. */
public interface SmartNetworkingAuthContract {

    interface View2 extends BaseView {
        void onAuthInfo(SmartNetworkAuthGsonBean bean);
    }
}
