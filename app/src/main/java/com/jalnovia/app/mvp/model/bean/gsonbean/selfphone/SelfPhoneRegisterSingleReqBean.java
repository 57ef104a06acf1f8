/*
 * Request body for registering one device, holding eight strings: imei, imei2, two phone numbers
 * for each (imeiPhoneNo1/2, imei2PhoneNo1/2), issale and remark. It has no base class and no
 * logic; callers fill it through setters, and unset fields stay null. Its names use camel case
 * such as imeiPhoneNo2, while SelfPhoneFileBean uses imeiphoneno2, so values copied between them
 * need explicit mapping.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.selfphone;

public class SelfPhoneRegisterSingleReqBean {
    private String imei;
    private String imei2;
    private String imei2PhoneNo1;
    private String imei2PhoneNo2;
    private String imeiPhoneNo1;
    private String imeiPhoneNo2;
    /**
     * Kept as a string, not a boolean; this class defines no allowed values for it.
     */
    private String issale;
    private String remark;

    public String getImei() {
        return imei;
    }

    public String getImei2() {
        return imei2;
    }

    public String getImei2PhoneNo1() {
        return imei2PhoneNo1;
    }

    public String getImei2PhoneNo2() {
        return imei2PhoneNo2;
    }

    public String getImeiPhoneNo1() {
        return imeiPhoneNo1;
    }

    public String getImeiPhoneNo2() {
        return imeiPhoneNo2;
    }

    public String getIssale() {
        return issale;
    }

    public String getRemark() {
        return remark;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImei2(String imei2) {
        this.imei2 = imei2;
    }

    public void setImei2PhoneNo1(String imei2PhoneNo1) {
        this.imei2PhoneNo1 = imei2PhoneNo1;
    }

    public void setImei2PhoneNo2(String imei2PhoneNo2) {
        this.imei2PhoneNo2 = imei2PhoneNo2;
    }

    public void setImeiPhoneNo1(String imeiPhoneNo1) {
        this.imeiPhoneNo1 = imeiPhoneNo1;
    }

    public void setImeiPhoneNo2(String imeiPhoneNo2) {
        this.imeiPhoneNo2 = imeiPhoneNo2;
    }

    public void setIssale(String issale) {
        this.issale = issale;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
