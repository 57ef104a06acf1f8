/*
 * Holds a face id string from the reply, exposed through one getter and setter with no default.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.realName;

import com.app.jaf.nohttp.HttpResponse;

public class RealNameFaceIdGsonBean extends HttpResponse {

    private String faceid;

    public String getFaceid() {
        return faceid;
    }

    public void setFaceid(String faceid) {
        this.faceid = faceid;
    }
}
