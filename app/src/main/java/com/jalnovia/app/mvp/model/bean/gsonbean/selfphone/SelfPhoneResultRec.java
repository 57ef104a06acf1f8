/*
 * Holds one result entry for a device: imei, imei2, four phone-number strings, an info message, a
 * time string, a success flag and an int type. It has no base class and no validation; getters and
 * setters pass values through unchanged.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.selfphone;

public class SelfPhoneResultRec {
    private String imei;
    private String imei2;
    private String imei2tel1;
    private String imei2tel2;
    private String imeitel1;
    private String imeitel2;
    private String info;
    /**
     * Primitive field, so a new record reads false until setSuccess(true) is called; the getter is
     * named isSuccess, not getSuccess.
     */
    private boolean success;
    private String time;
    /**
     * Primitive int that defaults to 0; this class defines no meaning for any of its values.
     */
    private int type;

    public String getImei() {
        return imei;
    }

    public String getImei2() {
        return imei2;
    }

    public String getImei2tel1() {
        return imei2tel1;
    }

    public String getImei2tel2() {
        return imei2tel2;
    }

    public String getImeitel1() {
        return imeitel1;
    }

    public String getImeitel2() {
        return imeitel2;
    }

    public String getInfo() {
        return info;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImei2(String imei2) {
        this.imei2 = imei2;
    }

    public void setImei2tel1(String imei2tel1) {
        this.imei2tel1 = imei2tel1;
    }

    public void setImei2tel2(String imei2tel2) {
        this.imei2tel2 = imei2tel2;
    }

    public void setImeitel1(String imeitel1) {
        this.imeitel1 = imeitel1;
    }

    public void setImeitel2(String imeitel2) {
        this.imeitel2 = imeitel2;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
