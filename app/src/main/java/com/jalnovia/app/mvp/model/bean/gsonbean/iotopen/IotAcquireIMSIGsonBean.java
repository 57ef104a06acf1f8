package com.jalnovia.app.mvp.model.bean.gsonbean.iotopen;

import com.app.jaf.nohttp.HttpResponse;

/** Reply of getImsi: the IMSI written to the IoT SIM. */
public class IotAcquireIMSIGsonBean extends HttpResponse {

    private String imsi;

    public String getImsi() {
        return imsi;
    }
}
