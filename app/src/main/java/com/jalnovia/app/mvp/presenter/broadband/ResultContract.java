/*
 * Declares the result screen's view callbacks: a toast message, a return code with its message,
 * and port labels with a port number.
 */
package com.jalnovia.app.mvp.presenter.broadband;

import com.app.jaf.mvp.BaseView;

public interface ResultContract {

    interface ResultView extends BaseView {

        void showToast(String msg);

        void showResult(int retcode, String retmsg);

        void showPortInfo(String aerialAlternateLabel, String underAlternateLabel, String portNumber);

    }

}
