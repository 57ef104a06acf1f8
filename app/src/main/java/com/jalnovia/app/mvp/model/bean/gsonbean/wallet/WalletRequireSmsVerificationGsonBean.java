package com.jalnovia.app.mvp.model.bean.gsonbean.wallet;

import com.app.jaf.nohttp.HttpResponse;

/**
 * Reply of /pay/bankAccount/requireSmsVerification.jsps: whether the wallet asks for an SMS code
 * first.
 */
public class WalletRequireSmsVerificationGsonBean extends HttpResponse {
    private Boolean result;

    public Boolean getResult() {
        return result;
    }
}
