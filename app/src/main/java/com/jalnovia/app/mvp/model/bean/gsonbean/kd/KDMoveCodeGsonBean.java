package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

/** The SMS code of the move/speed-up login (getKdMoveSms). */
public class KDMoveCodeGsonBean extends HttpResponse {
    private String msgCode;

    public String getMsgCode() {
        return msgCode;
    }
}
