package com.jalnovia.app.mvp.model.bean.gsonbean.login;

import com.app.jaf.nohttp.HttpResponse;

/**
 * Reply of the plain SMS code request (/appserver/login/isSendNormal.jsps): the code sent to the
 * customer, which the dialog compares with the typed one.
 */
public class NormalSmsGsonBean extends HttpResponse {
    private String code;

    public String getCode() {
        return code;
    }
}
