/*
 * Holds the result of an ID card check as eight plain strings, each read and written through its
 * own getter and setter with no defaults or validation. Even the is-prefixed fields are strings,
 * so callers compare text, not booleans. Any field never set reads as null.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.auth;

import com.app.jaf.nohttp.HttpResponse;

public class RecordIdCardCheckGsonBean extends HttpResponse {

    private String isreged;
    private String isnew;
    private String issameregion;
    private String regable;
    private String mobileno;
    private String branch;
    private String brand;
    private String respRetcode;

    public String getIsreged() {
        return isreged;
    }

    public void setIsreged(String isreged) {
        this.isreged = isreged;
    }

    public String getIsnew() {
        return isnew;
    }

    public void setIsnew(String isnew) {
        this.isnew = isnew;
    }

    public String getIssameregion() {
        return issameregion;
    }

    public void setIssameregion(String issameregion) {
        this.issameregion = issameregion;
    }

    public String getRegable() {
        return regable;
    }

    public void setRegable(String regable) {
        this.regable = regable;
    }

    /**
     * Returned exactly as stored; no format or length check is made on the number string.
     */
    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Like every getter here, returns null rather than an empty string when the field was never
     * set.
     */
    public String getRespRetcode() {
        return respRetcode;
    }

    public void setRespRetcode(String respRetcode) {
        this.respRetcode = respRetcode;
    }
}
