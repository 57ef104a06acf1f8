/*
 * Holds the IMSI string taken from the reply; null when absent.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.ecard;

import com.app.jaf.nohttp.HttpResponse;

/**
 * 电子白卡-查询IMSI（qryIMSIInfo）
 */
public class ECardGetImsiGsonBean extends HttpResponse {

    private String imsi;

    public String getImsi() {
        return imsi;
    }
}
