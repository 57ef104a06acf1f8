/*
 * Carries a single product's detail. The response object exposes one TerminalDetailBean through
 * getTerminalDetail, and that nested bean holds every attribute of the product as a String, except
 * result, which is a boolean. Neither class computes anything: values are read and written only
 * through the getter and setter pairs, so every check or conversion is left to the caller.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.ordering;

import com.app.jaf.nohttp.HttpResponse;

/**
 * Extends HttpResponse, so this type can be used wherever that response type is expected, while
 * adding the terminalDetail payload.
 */
public class CommodityDetailBean extends HttpResponse {

    /**
     * Null until it is set, so callers should check it before reading any nested field.
     */
    private TerminalDetailBean terminalDetail;

    public TerminalDetailBean getTerminalDetail() {
        return terminalDetail;
    }

    public void setTerminalDetail(TerminalDetailBean terminalDetail) {
        this.terminalDetail = terminalDetail;
    }

    /**
     * Declared static so it can be created without an outer CommodityDetailBean instance, through
     * its no-argument constructor.
     */
    public static class TerminalDetailBean {

        private String appearance;
        private String battery;
        private String brandId;
        private String frequency;
        private String heavy;
        private String maincamera;
        /**
         * Prices are held as text: maxprice, minprice and price are Strings, so a value such as
         * "1999.00" must be parsed by the caller before any comparison. A null or unparsable value
         * fails in the caller, not here.
         */
        private String maxprice;
        private String memory;
        private String minprice;
        private String name;
        private String phoneId;
        private String picurl;
        private String price;
        /**
         * A primitive boolean, so it reads false when never set rather than null, and that cannot
         * be told apart from an explicit false.
         */
        private boolean result;
        /**
         * retCode and retMsg are fields of the nested bean, held separately from whatever the
         * outer response inherits from HttpResponse.
         */
        private String retCode;
        private String retMsg;
        private String screen;
        private String size;
        private String system;
        private String timetomarket;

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
         * This boolean getter uses the is prefix rather than get, following the JavaBeans naming
         * rule for boolean properties.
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
}
