/*
 * Response holder for a list of SubActBean entries, each of which carries its own list of ProdBean
 * entries, giving a two-level tree under the response. Every value is stored as a string as
 * received, including canOrder and the starttime and endtime fields, so no parsing or comparison
 * happens here. Both list fields start as empty ArrayLists, which lets callers iterate a freshly
 * built instance without a null check.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.buyguide;

import com.app.jaf.nohttp.HttpResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：适用活动Bean
 */

public class MrkActGsonBean extends HttpResponse {

    /**
     * Starts empty rather than null; only setSubactList(null) can make getSubactList return null.
     */
    private List<SubActBean> subactList = new ArrayList<>();

    /**
     * Leaf of the tree: one product entry inside a SubActBean, with eight string fields and no
     * logic beyond accessors.
     */
    public static class ProdBean {

        private String actDiction;
        /**
         * Kept as a String, not a boolean, so any test of it must compare against text values the
         * caller knows.
         */
        private String canOrder;
        private String commCode;
        private String commName;
        private String commURL;
        private String prodDesc;
        private String productCode;
        private String productName;

        public String getActDiction() {
            return actDiction;
        }

        public String getCanOrder() {
            return canOrder;
        }

        public String getCommCode() {
            return commCode;
        }

        public String getCommName() {
            return commName;
        }

        public String getCommURL() {
            return commURL;
        }

        public String getProdDesc() {
            return prodDesc;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getProductName() {
            return productName;
        }

        public void setActDiction(String actDiction) {
            this.actDiction = actDiction;
        }

        public void setCanOrder(String canOrder) {
            this.canOrder = canOrder;
        }

        public void setCommCode(String commCode) {
            this.commCode = commCode;
        }

        public void setCommName(String commName) {
            this.commName = commName;
        }

        public void setCommURL(String commURL) {
            this.commURL = commURL;
        }

        public void setProdDesc(String prodDesc) {
            this.prodDesc = prodDesc;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }

    /**
     * Middle level of the tree; each instance gets its own prodList, so products are shared
     * between entries only if a caller passes the same list to two setters.
     */
    public static class SubActBean {

        /**
         * endtime and starttime are raw strings; nothing checks their format or that starttime
         * comes before endtime.
         */
        private String endtime;
        private String pushTarget;
        private String region;
        private String starttime;
        private String subactCode;
        private String subactLevel;
        private String subactName;
        private String targetCode;
        private String tpID;
        /**
         * Initialized per instance to a new empty list, so two SubActBean objects never start out
         * sharing one list.
         */
        private List<ProdBean> prodList = new ArrayList<>();

        public String getEndtime() {
            return endtime;
        }

        public List<ProdBean> getProdList() {
            return prodList;
        }

        public String getPushTarget() {
            return pushTarget;
        }

        public String getRegion() {
            return region;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getSubactCode() {
            return subactCode;
        }

        public String getSubactLevel() {
            return subactLevel;
        }

        public String getSubactName() {
            return subactName;
        }

        public String getTargetCode() {
            return targetCode;
        }

        public String getTpID() {
            return tpID;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setProdList(List<ProdBean> prodList) {
            // Stores the passed reference without copying, so later changes to the caller's list
            // show up here.
            this.prodList = prodList;
        }

        public void setPushTarget(String pushTarget) {
            this.pushTarget = pushTarget;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setSubactCode(String subactCode) {
            this.subactCode = subactCode;
        }

        public void setSubactLevel(String subactLevel) {
            this.subactLevel = subactLevel;
        }

        public void setSubactName(String subactName) {
            this.subactName = subactName;
        }

        public void setTargetCode(String targetCode) {
            this.targetCode = targetCode;
        }

        public void setTpID(String tpID) {
            this.tpID = tpID;
        }
    }

    public List<SubActBean> getSubactList() {
        // Returns the live list, so adding or removing entries through it changes this bean.
        return subactList;
    }

    public void setSubactList(List<SubActBean> subactList) {
        this.subactList = subactList;
    }
}
