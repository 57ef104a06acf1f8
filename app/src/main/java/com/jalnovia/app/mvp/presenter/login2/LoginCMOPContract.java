/*
 * Declares the view contract for operator login: plain messages, a choice among several
 * authentication entries, the state of the send-code button and the final login result.
 */
package com.jalnovia.app.mvp.presenter.login2;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.LoginCMOPGsonBean;

import java.util.List;

public interface LoginCMOPContract {

    public interface LoginCMOPView extends BaseView {
        void showMessage(String s);
        void showAuthentications(List<LoginCMOPGsonBean.OperatorinfolistBean.AuthenticationBean> list);
        void showStatus(boolean isEnable, String text);
        void showLoginResult(boolean isSuccess, String msg, boolean isForward);
    }
}
