/*
 * Carries five string values (brand, custId, customerToken, mainProdId and region) behind a public
 * no-argument constructor and plain getters and setters, so a caller or reflective mapper can fill
 * it one field at a time; nothing is checked, and any field never set reads as null.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean;

public class AuthCustomerInfo {
    private String brand;
    private String custId;
    private String customerToken;
    private String mainProdId;
    private String region;

    public AuthCustomerInfo() {
    }

    public String getBrand() {
        return this.brand;
    }

    public String getCustId() {
        return this.custId;
    }

    public String getCustomerToken() {
        return this.customerToken;
    }

    public String getMainProdId() {
        return this.mainProdId;
    }

    public String getRegion() {
        return this.region;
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
