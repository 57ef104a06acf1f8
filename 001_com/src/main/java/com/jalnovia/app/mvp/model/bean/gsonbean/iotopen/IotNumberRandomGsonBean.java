package com.jalnovia.app.mvp.model.bean.gsonbean.iotopen;

import com.app.jaf.nohttp.HttpResponse;

/**
 * 物联开户-随机号码（/toc/getMobilenoRandom.jsps）
 */
public class IotNumberRandomGsonBean extends HttpResponse {

    private String mobileno;

    public String getMobileno() {
        return mobileno;
    }
}
