/*
 * A response holding nine String fields about a broadband account: attribute id, bound number,
 * speed, type, expiry, address, product name, service number and status, each with a plain getter
 * and setter. No field is parsed or checked, so callers convert the speed or expiry text
 * themselves and handle null for anything absent.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

public class TvImsAuthCheckGsonBean extends HttpResponse {

    private String attrId;
    private String bindnum;
    /**
     * Speed is kept as text, so comparing two speeds as numbers needs parsing first; comparing
     * them as Strings puts "100" before "50".
     */
    private String broadBandSpeed;
    private String broadBandType;
    /**
     * Expiry is a String, and nothing here turns it into a date or compares it with the current
     * time.
     */
    private String expireTime;
    private String instAddr;
    private String prodName;
    private String servNumber;
    private String status;

    public String getAttrId() {
        return attrId;
    }

    public String getBindnum() {
        return bindnum;
    }

    public String getBroadBandSpeed() {
        return broadBandSpeed;
    }

    public String getBroadBandType() {
        return broadBandType;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getInstAddr() {
        return instAddr;
    }

    public String getProdName() {
        return prodName;
    }

    public String getServNumber() {
        return servNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    public void setBindnum(String bindnum) {
        this.bindnum = bindnum;
    }

    public void setBroadBandSpeed(String broadBandSpeed) {
        this.broadBandSpeed = broadBandSpeed;
    }

    public void setBroadBandType(String broadBandType) {
        this.broadBandType = broadBandType;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setInstAddr(String instAddr) {
        this.instAddr = instAddr;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setServNumber(String servNumber) {
        this.servNumber = servNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
