/*
 * Carries the serNO string from a photo upload reply, through one getter and setter with no
 * default.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.realName;

import com.app.jaf.nohttp.HttpResponse;

public class RealNameUpPhotosGsonBean extends HttpResponse {

    private String serNO;

    public String getSerNO() {
        return serNO;
    }

    public void setSerNO(String serNO) {
        this.serNO = serNO;
    }
}
