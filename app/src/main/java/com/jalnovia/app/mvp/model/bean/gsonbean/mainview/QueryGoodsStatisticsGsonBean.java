/*
 * Carries goods statistics totals as text through plain getters and setters on top of
 * HttpResponse; no field is parsed, converted or checked here.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.mainview;

import com.app.jaf.nohttp.HttpResponse;

public class QueryGoodsStatisticsGsonBean extends HttpResponse {

    /**
     * Every total is a String, so callers must parse it before doing arithmetic and handle null,
     * which every field holds until it is set.
     */
    private String pointtotal;
    private String ordertotal;
    private String salestotal;
    private String entityState;

    /**
     * The getter returns the stored text unchanged, null included.
     */
    private String o2oOrderCount;

    public String getEntityState() {
        return entityState;
    }

    public String getO2oOrderCount() {
        return o2oOrderCount;
    }

    public String getOrdertotal() {
        return ordertotal;
    }

    public String getPointtotal() {
        return pointtotal;
    }

    public String getSalestotal() {
        return salestotal;
    }

    public void setEntityState(String entityState) {
        this.entityState = entityState;
    }

    public void setO2oOrderCount(String o2oOrderCount) {
        this.o2oOrderCount = o2oOrderCount;
    }

    public void setOrdertotal(String ordertotal) {
        this.ordertotal = ordertotal;
    }

    public void setPointtotal(String pointtotal) {
        this.pointtotal = pointtotal;
    }

    public void setSalestotal(String salestotal) {
        this.salestotal = salestotal;
    }
}
