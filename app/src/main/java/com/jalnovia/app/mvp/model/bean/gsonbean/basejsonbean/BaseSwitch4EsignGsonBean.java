/*
 * Holds ten integer switch values, each with its own getter and setter. Eight getters replace an
 * unset (null) value with 0, so callers can unbox them safely. getSwitch4_KdOpenBusiness_esign and
 * getSwitch4_SimRealName_esign return the stored value as is, which is null when never set, so
 * unboxing those into int throws a NullPointerException. setSwitch4_KdOpenBusiness_esign is the
 * only setter that returns this bean.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean;

import com.app.jaf.nohttp.HttpResponse;

public class BaseSwitch4EsignGsonBean extends HttpResponse {

    /**
     * Boxed Integer fields, so a missing value stays null and each getter decides what it reads
     * as.
     */
    private Integer switch4_RealName_esign;
    private Integer switch4_SimRealName_esign;
    private Integer switch4_IDConfirm_esign;
    private Integer switch4_PWDReset_esign;
    private Integer switch4_whitecard_free;
    private Integer switch4_GotoneOpen_esign;
    private Integer switch4_KdOpen_esign;
    private Integer switch4_KdOpenBusiness_esign;
    private Integer switch4_ZDJTransact_esign;
    private Integer switch4_ReCard_esign;

    public Integer getSwitch4_GotoneOpen_esign() {
        return switch4_GotoneOpen_esign == null ? 0 : switch4_GotoneOpen_esign;
    }

    public Integer getSwitch4_IDConfirm_esign() {
        return switch4_IDConfirm_esign == null ? 0 : switch4_IDConfirm_esign;
    }

    public Integer getSwitch4_KdOpenBusiness_esign() {
        // No null default here, unlike most getters; a caller writing
        // getSwitch4_KdOpenBusiness_esign() == 1 on an unset bean throws, because null gets
        // unboxed.
        return switch4_KdOpenBusiness_esign;
    }

    public Integer getSwitch4_KdOpen_esign() {
        return switch4_KdOpen_esign == null ? 0 : switch4_KdOpen_esign;
    }

    public Integer getSwitch4_PWDReset_esign() {
        return switch4_PWDReset_esign == null ? 0 : switch4_PWDReset_esign;
    }

    public Integer getSwitch4_ReCard_esign() {
        return switch4_ReCard_esign == null ? 0 : switch4_ReCard_esign;
    }

    public Integer getSwitch4_RealName_esign() {
        return switch4_RealName_esign == null ? 0 : switch4_RealName_esign;
    }

    public Integer getSwitch4_SimRealName_esign() {
        // Also returns null when unset; check for null or use equals before comparing with a
        // number.
        return switch4_SimRealName_esign;
    }

    public Integer getSwitch4_ZDJTransact_esign() {
        return switch4_ZDJTransact_esign == null ? 0 : switch4_ZDJTransact_esign;
    }

    public Integer getSwitch4_whitecard_free() {
        // Null becomes 0, so an unset switch reads the same as one explicitly set to 0.
        return switch4_whitecard_free == null ? 0 : switch4_whitecard_free;
    }

    public void setSwitch4_GotoneOpen_esign(Integer switch4_GotoneOpen_esign) {
        this.switch4_GotoneOpen_esign = switch4_GotoneOpen_esign;
    }

    public void setSwitch4_IDConfirm_esign(Integer switch4_IDConfirm_esign) {
        this.switch4_IDConfirm_esign = switch4_IDConfirm_esign;
    }

    /**
     * Returns this so the call can sit inside a larger chained expression.
     */
    public BaseSwitch4EsignGsonBean setSwitch4_KdOpenBusiness_esign(Integer switch4_KdOpenBusiness_esign) {
        this.switch4_KdOpenBusiness_esign = switch4_KdOpenBusiness_esign;
        return this;
    }

    public void setSwitch4_KdOpen_esign(Integer switch4_KdOpen_esign) {
        this.switch4_KdOpen_esign = switch4_KdOpen_esign;
    }

    public void setSwitch4_PWDReset_esign(Integer switch4_PWDReset_esign) {
        this.switch4_PWDReset_esign = switch4_PWDReset_esign;
    }

    public void setSwitch4_ReCard_esign(Integer switch4_ReCard_esign) {
        this.switch4_ReCard_esign = switch4_ReCard_esign;
    }

    public void setSwitch4_RealName_esign(Integer switch4_RealName_esign) {
        this.switch4_RealName_esign = switch4_RealName_esign;
    }

    public void setSwitch4_SimRealName_esign(Integer switch4_SimRealName_esign) {
        this.switch4_SimRealName_esign = switch4_SimRealName_esign;
    }

    public void setSwitch4_ZDJTransact_esign(Integer switch4_ZDJTransact_esign) {
        this.switch4_ZDJTransact_esign = switch4_ZDJTransact_esign;
    }

    public void setSwitch4_whitecard_free(Integer switch4_whitecard_free) {
        this.switch4_whitecard_free = switch4_whitecard_free;
    }


}
