/*
 * Declares the view callbacks for the outcome of sending an SMS code and of checking it.
 */
package com.jalnovia.app.mvp.presenter.fuka;

import com.app.jaf.view.BaseView;

public interface SmsCodeContract {
    interface View2 extends BaseView {
        void onSendSmsResult(boolean success);

        void onSmsCodeChecked(boolean success);
    }
}
