/*
 * Holds two link strings, shareUrl and url, on a type that extends HttpResponse. Both stay null
 * until set, and nothing here validates or builds them.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.ordering;

import com.app.jaf.nohttp.HttpResponse;

/**
 * @ClassName GetOrdersUrlGsonBean
 * @describe 获取分享订单的链接bean
 */
public class GetOrdersUrlGsonBean extends HttpResponse {

    private String shareUrl;
    private String url;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
