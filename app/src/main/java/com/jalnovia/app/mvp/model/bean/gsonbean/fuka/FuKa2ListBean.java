/*
 * Plain holder for one row: two display strings, an int type, and fee, magn and moble as text,
 * with no parsing or checks.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.fuka;

public class FuKa2ListBean {

    private String type_str1;
    private String type_str2;
    /**
     * Unlike the other fields this is an int, so an unset type reads as 0, and callers comparing
     * it cannot tell 0 from a missing value.
     */
    private int type;
    private String fee;
    private String magn;
    private String moble;

    public String getType_str1() {
        return type_str1;
    }

    public void setType_str1(String type_str1) {
        this.type_str1 = type_str1;
    }

    public String getType_str2() {
        return type_str2;
    }

    public void setType_str2(String type_str2) {
        this.type_str2 = type_str2;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getMagn() {
        return magn;
    }

    public void setMagn(String magn) {
        this.magn = magn;
    }

    public String getMoble() {
        return moble;
    }

    public void setMoble(String moble) {
        this.moble = moble;
    }
}
