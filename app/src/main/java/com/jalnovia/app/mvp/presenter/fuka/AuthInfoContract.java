/*
 * Declares the single view callback that receives the auth and information bean, or null.
 */
package com.jalnovia.app.mvp.presenter.fuka;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FukaAuthAndQueryInfoGsonBean;

public interface AuthInfoContract {
    interface View2 extends BaseView {
        void showAuthInfo(FukaAuthAndQueryInfoGsonBean gsonBean);
    }
}
