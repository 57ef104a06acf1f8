package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

/** A broadband web page address (the open-url query). */
public class KdListGsonBean extends HttpResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}
