package com.jalnovia.app.mvp.model.bean.gsonbean;

import com.app.jaf.nohttp.HttpResponse;

/**
 * Reply of the product lookup by scanned bar code: the product page's URL.
 */
public class BarCodeBean extends HttpResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}
