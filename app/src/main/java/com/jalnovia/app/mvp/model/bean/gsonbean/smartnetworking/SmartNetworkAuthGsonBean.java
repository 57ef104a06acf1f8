/*
 * Holds the result of a broadband lookup as a single KdInfo object, reached through getKdInfo.
 * KdInfo keeps twelve String fields, and isopenstats and isbusiness are text, not booleans.
 * Several names, such as servNumber, bindnum, instAddr, attrId and subName, also appear on
 * SmartNetworkBean, but no code here copies between the two.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking;

import com.app.jaf.nohttp.HttpResponse;

public class SmartNetworkAuthGsonBean extends HttpResponse {


    /**
     * Null until setKdInfo is called, so reading nested fields through getKdInfo() throws
     * NullPointerException when it was never set.
     */
    private KdInfo kdInfo;

    public KdInfo getKdInfo() {
        return kdInfo;
    }

    public void setKdInfo(KdInfo kdInfo) {
        this.kdInfo = kdInfo;
    }

    /**
     * Static nested, so it can be created with new SmartNetworkAuthGsonBean.KdInfo() and passed
     * around without the outer object.
     */
    public static class KdInfo {
        private String broadBandType;

        private String broadBandSpeed;

        private String isopenstats;

        private String subName;

        private String servNumber;

        private String instAddr;

        private String status;

        private String prodName;

        private String bindnum;

        private String isbusiness;

        private String attrId;

        /**
         * expireTime is kept as a String, and nothing here parses it or compares it with the
         * current time.
         */
        private String expireTime;

        /**
         * The getters and setters only store and return each field; no field is trimmed, defaulted
         * or validated, so an unset value reads as null.
         */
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

        public String getIsbusiness() {
            return isbusiness;
        }

        public String getIsopenstats() {
            return isopenstats;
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

        public String getSubName() {
            return subName;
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

        public void setIsbusiness(String isbusiness) {
            this.isbusiness = isbusiness;
        }

        public void setIsopenstats(String isopenstats) {
            this.isopenstats = isopenstats;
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

        public void setSubName(String subName) {
            this.subName = subName;
        }
    }

}
