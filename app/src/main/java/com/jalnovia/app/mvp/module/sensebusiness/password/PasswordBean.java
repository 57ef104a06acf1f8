/*
 * Plain holder for a phone number, brand and remark that PasswordStore saves to and loads from
 * preferences; PasswordSubmitFragment reads the brand to choose the password length.
 */
package com.jalnovia.app.mvp.module.sensebusiness.password;

public class PasswordBean {

    private String phone;
    private String brand;
    private String remark;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
