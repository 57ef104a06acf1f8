package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

/** The answer of an SMS code request: the code the server sent, empty when none went out. */
public class IsSendNormalGsonBean extends HttpResponse {
    private String code;

    public String getCode() {
        return code;
    }
}
