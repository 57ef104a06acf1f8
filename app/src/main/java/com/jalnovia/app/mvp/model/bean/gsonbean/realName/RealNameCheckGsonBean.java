/*
 * Holds the real-name status reply for a number, with every flag kept as a String and no defaults
 * applied, so a missing flag reads as null. Flags are compared by string equality, and putting the
 * literal first, as in "1".equals(getIsreged()), also covers the null case.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.realName;

import com.app.jaf.nohttp.HttpResponse;

public class RealNameCheckGsonBean extends HttpResponse {

    //0：未实名，1：已实名
    private String isreged;
    //1：是新入网，2：非新入网
    private String isnew;
    //0：不是异地号码，1：异地号码
    private String issameregion;
    //0：不可实名登记，1：可实名登记
    private String regable;
    private String mobileno;
    private String brand;
    private String branch;

    public String getBranch() {
        return branch;
    }

    public String getBrand() {
        return brand;
    }

    public String getIsnew() {
        return isnew;
    }

    public String getIsreged() {
        return isreged;
    }

    public String getIssameregion() {
        return issameregion;
    }

    public String getMobileno() {
        return mobileno;
    }

    public String getRegable() {
        return regable;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setIsnew(String isnew) {
        this.isnew = isnew;
    }

    public void setIsreged(String isreged) {
        this.isreged = isreged;
    }

    public void setIssameregion(String issameregion) {
        this.issameregion = issameregion;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public void setRegable(String regable) {
        this.regable = regable;
    }
}
