/*
 * Response adding one field, iccid, a string list that is null until set.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.gotone;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * OCR 处理
 */
public class GotoneOCRGsonBean extends HttpResponse {

    private List<String> iccid;

    public List<String> getIccid() {
        return iccid;
    }

    public void setIccid(List<String> iccid) {
        this.iccid = iccid;
    }
}
