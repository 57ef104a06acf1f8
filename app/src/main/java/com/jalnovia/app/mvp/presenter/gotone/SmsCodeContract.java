/*
 * View callbacks for the two code steps: the result of sending a number and the result of
 * verifying a code.
 */
package com.jalnovia.app.mvp.presenter.gotone;

import com.app.jaf.mvp.BaseView;

public interface SmsCodeContract {
    interface SmsCodeView extends BaseView {
        void showSendResult(boolean result);

        void showVerifyResult(boolean result);
    }
}
