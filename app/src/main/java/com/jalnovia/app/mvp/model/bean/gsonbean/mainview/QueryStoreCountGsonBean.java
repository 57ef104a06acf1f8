/*
 * Holds three stock quantities as text on top of HttpResponse, with setters that return the bean
 * itself so calls can be chained.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.mainview;

import com.app.jaf.nohttp.HttpResponse;

public class QueryStoreCountGsonBean extends HttpResponse {
    /**
     * Each quantity is a String and stays null until set, so callers parse and null-check it
     * themselves.
     */
    private String totalStockQuantity;
    private String mobileTotalStockQuantity;
    private String deviceTotalStockQuantity;

    public String getDeviceTotalStockQuantity() {
        return deviceTotalStockQuantity;
    }

    public String getMobileTotalStockQuantity() {
        return mobileTotalStockQuantity;
    }

    public String getTotalStockQuantity() {
        return totalStockQuantity;
    }

    /**
     * Returns this, so bean.setDeviceTotalStockQuantity("3").setMobileTotalStockQuantity("5") sets
     * both fields on the same object.
     */
    public QueryStoreCountGsonBean setDeviceTotalStockQuantity(String deviceTotalStockQuantity) {
        this.deviceTotalStockQuantity = deviceTotalStockQuantity;
        return this;
    }

    public QueryStoreCountGsonBean setMobileTotalStockQuantity(String mobileTotalStockQuantity) {
        this.mobileTotalStockQuantity = mobileTotalStockQuantity;
        return this;
    }

    public QueryStoreCountGsonBean setTotalStockQuantity(String totalStockQuantity) {
        this.totalStockQuantity = totalStockQuantity;
        return this;
    }
}
