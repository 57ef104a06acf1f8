package com.jalnovia.app.mvp.model.bean.gsonbean.realName;

import com.app.jaf.nohttp.HttpResponse;

/** Reply of the network-agreement path: the address of the agreement page. */
public class RealNameAgreementGsonBean extends HttpResponse {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
