/*
 * Declares the view callback for enabling and labelling the send-code button.
 */
package com.jalnovia.app.mvp.presenter.login2;

import com.app.jaf.mvp.BaseView;

public interface SmsCodeContract {

    public interface SmsCodeView extends BaseView {

        void updateSendCodeButton(boolean isEnable, String text);

    }

}
