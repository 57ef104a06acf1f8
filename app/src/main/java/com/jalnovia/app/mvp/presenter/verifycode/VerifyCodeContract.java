package com.jalnovia.app.mvp.presenter.verifycode;

/** Sending an SMS code to a mobile the clerk typed (the gift number of a broadband order). */
public interface VerifyCodeContract {

    interface VerifyCodeView {
        /** verifyCode is the code the server sent, empty when none went out; message its retmsg. */
        void onVerifyCodeSent(String verifyCode, String message);
    }
}
