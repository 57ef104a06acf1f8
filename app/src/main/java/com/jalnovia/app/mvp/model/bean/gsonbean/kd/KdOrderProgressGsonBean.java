package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

/** The progress of one broadband work order (kdOrderProgress); null trail when unknown. */
public class KdOrderProgressGsonBean extends HttpResponse {
    private OrderTrailInfoBean orderTrailInfo;

    public OrderTrailInfoBean getOrderTrailInfo() {
        return orderTrailInfo;
    }

    public static class OrderTrailInfoBean {
        private String progressName;

        public String getProgressName() {
            return progressName;
        }
    }
}
