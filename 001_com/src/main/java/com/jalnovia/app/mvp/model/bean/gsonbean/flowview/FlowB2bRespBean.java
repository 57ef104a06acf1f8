package com.jalnovia.app.mvp.model.bean.gsonbean.flowview;

import com.app.jaf.nohttp.HttpResponse;

/**
 * Reply of /custService/getUrl.jsps: data.url is the online customer-service page.
 */
public class FlowB2bRespBean extends HttpResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
