package com.jalnovia.app.mvp.model.bean.gsonbean.flowview;

/**
 * Reply the floating customer-service button reads (the envelope's data): the URL of the online
 * customer-service page.
 */
public class FlowB2bRespBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
