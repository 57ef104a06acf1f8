package com.jalnovia.app.mvp.model.bean.gsonbean.iotopen;

import com.app.jaf.nohttp.HttpResponse;

/**
 * 物联开户-获取IMSI（/toc/getImsi.jsps）
 */
public class IotAcquireIMSIGsonBean extends HttpResponse {

    private String imsi;

    public String getImsi() {
        return imsi;
    }
}
