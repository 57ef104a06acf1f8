/*
 * View callback for the outcome of checking an SMS code.
 */
package com.jalnovia.app.mvp.presenter.comeback;

import com.app.jaf.mvp.BaseView;

public interface SmsVerifyContract {
    public interface SmsVerifyView extends BaseView {
        void onVerified(boolean verify);
    }
}
