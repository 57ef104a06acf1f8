/*
 * Holds nine integer switch values with a getter and setter each. Four getters map null to 0,
 * getSwitch4app_realname_isauth maps null to 1, and the other four (business_location,
 * connectTimeout, gotone_ocr and readTimeout) return the raw value, which is null when unset.
 * Callers of those four must check for null before unboxing or using them as numbers.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean;

import com.app.jaf.nohttp.HttpResponse;

public class BaseSwitchGsonBean extends HttpResponse {

    private Integer switch4app_card_photo;
    private Integer switch4app_kd_charge;
    private Integer switch4app_living;
    private Integer switch4app_realname_isauth;
    private Integer switch4app_gotone_ocr;
    private Integer switch4app_connectTimeout;
    private Integer switch4app_readTimeout;
    private Integer switch4app_faceNewFlow;
    private Integer switch4app_business_location;


    public Integer getSwitch4app_business_location() {
        return switch4app_business_location;
    }

    public Integer getSwitch4app_card_photo() {
        // Null becomes 0, so an unset switch and an explicit 0 read the same.
        return switch4app_card_photo == null ? 0 : switch4app_card_photo;
    }

    public Integer getSwitch4app_connectTimeout() {
        // Returned as stored with no default, so a caller using it as a number must supply its own
        // fallback before unboxing.
        return switch4app_connectTimeout;
    }

    public Integer getSwitch4app_faceNewFlow() {
        return switch4app_faceNewFlow == null ? 0 : switch4app_faceNewFlow;
    }

    public Integer getSwitch4app_gotone_ocr() {
        return switch4app_gotone_ocr;
    }

    public Integer getSwitch4app_kd_charge() {
        return switch4app_kd_charge == null ? 0 : switch4app_kd_charge;
    }

    public Integer getSwitch4app_living() {
        return switch4app_living == null ? 0 : switch4app_living;
    }

    public Integer getSwitch4app_readTimeout() {
        return switch4app_readTimeout;
    }

    public Integer getSwitch4app_realname_isauth() {
        // Null becomes 1, the only non-zero default in this bean: an unset bean reads 1 here but 0
        // from getSwitch4app_living.
        return switch4app_realname_isauth == null ? 1 : switch4app_realname_isauth;
    }

    /**
     * Setters take Integer, so passing null puts a switch back into its unset state and its
     * getter's default applies again.
     */
    public void setSwitch4app_business_location(Integer switch4app_business_location) {
        this.switch4app_business_location = switch4app_business_location;
    }

    public void setSwitch4app_card_photo(Integer switch4app_card_photo) {
        this.switch4app_card_photo = switch4app_card_photo;
    }

    public void setSwitch4app_connectTimeout(Integer switch4app_connectTimeout) {
        this.switch4app_connectTimeout = switch4app_connectTimeout;
    }

    public void setSwitch4app_faceNewFlow(Integer switch4app_faceNewFlow) {
        this.switch4app_faceNewFlow = switch4app_faceNewFlow;
    }

    public void setSwitch4app_gotone_ocr(Integer switch4app_gotone_ocr) {
        this.switch4app_gotone_ocr = switch4app_gotone_ocr;
    }

    public void setSwitch4app_kd_charge(Integer switch4app_kd_charge) {
        this.switch4app_kd_charge = switch4app_kd_charge;
    }

    public void setSwitch4app_living(Integer switch4app_living) {
        this.switch4app_living = switch4app_living;
    }

    public void setSwitch4app_readTimeout(Integer switch4app_readTimeout) {
        this.switch4app_readTimeout = switch4app_readTimeout;
    }

    public void setSwitch4app_realname_isauth(Integer switch4app_realname_isauth) {
        this.switch4app_realname_isauth = switch4app_realname_isauth;
    }



}
