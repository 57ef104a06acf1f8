/*
 * Holds five String values from a customer login reply, among them customerToken, each with a
 * plain getter and setter and no checks on format or null.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.customerinfo;

import com.app.jaf.nohttp.HttpResponse;

public class CustomerInfoLoginGsonBean extends HttpResponse {

    private String brand;
    private String custId;
    /**
     * Every field starts null, so a caller that reads getCustomerToken before a value is set gets
     * null.
     */
    private String customerToken;
    private String mainProdId;
    private String region;

    public String getBrand() {
        return brand;
    }

    public String getCustId() {
        return custId;
    }

    public String getCustomerToken() {
        return customerToken;
    }

    public String getMainProdId() {
        return mainProdId;
    }

    public String getRegion() {
        return region;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setCustomerToken(String customerToken) {
        this.customerToken = customerToken;
    }

    public void setMainProdId(String mainProdId) {
        this.mainProdId = mainProdId;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
