/*
 * Flat response holder for a single phone: a success flag, a return code and message, and
 * seventeen descriptive strings such as name, memory, price and picurl. Every value is a string
 * except result, and none is parsed, validated or derived; each accessor simply reads or writes
 * its field.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.buyingmobile;

import com.app.jaf.nohttp.HttpResponse;

/**
 * 描    述：手机详情
 */

public class QueryPhoneDetailGsonBean extends HttpResponse {

    /**
     * result is a primitive boolean, so if it is never set it reads as false, the same as when it
     * is set to false.
     */
    private boolean result;
    private String retMsg;
    private String retCode;
    private String name;
    private String frequency;
    private String memory;
    /**
     * phoneId and brandId are strings, so ids with leading zeros keep them.
     */
    private String phoneId;
    private String screen;
    private String system;
    /**
     * maxprice, minprice and price are strings, so parse them before comparing, since text order
     * differs from numeric order; for example, "100" sorts before "99". Nothing checks minprice
     * against maxprice.
     */
    private String maxprice;
    private String battery;
    private String minprice;
    private String appearance;
    private String heavy;
    private String brandId;
    private String maincamera;
    private String price;
    /**
     * Raw string with no date parsing or format check.
     */
    private String timetomarket;
    /**
     * Stored as given; nothing checks that it is a valid URL before use.
     */
    private String picurl;
    private String size;

    public String getAppearance() {
        return appearance;
    }

    public String getBattery() {
        return battery;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getHeavy() {
        return heavy;
    }

    public String getMaincamera() {
        return maincamera;
    }

    public String getMaxprice() {
        return maxprice;
    }

    public String getMemory() {
        return memory;
    }

    public String getMinprice() {
        return minprice;
    }

    public String getName() {
        return name;
    }

    public String getPhoneId() {
        return phoneId;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getPrice() {
        return price;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public String getScreen() {
        return screen;
    }

    public String getSize() {
        return size;
    }

    public String getSystem() {
        return system;
    }

    public String getTimetomarket() {
        return timetomarket;
    }

    /**
     * This boolean getter uses the is prefix rather than get, as JavaBean rules allow for boolean
     * fields.
     */
    public boolean isResult() {
        return result;
    }

    public void setAppearance(String appearance) {
        this.appearance = appearance;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setHeavy(String heavy) {
        this.heavy = heavy;
    }

    public void setMaincamera(String maincamera) {
        this.maincamera = maincamera;
    }

    public void setMaxprice(String maxprice) {
        this.maxprice = maxprice;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    public void setMinprice(String minprice) {
        this.minprice = minprice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setTimetomarket(String timetomarket) {
        this.timetomarket = timetomarket;
    }
}
