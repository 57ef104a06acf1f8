/*
 * Carries a response that extends HttpResponse and holds two lists: ImsSolutionListBean entries,
 * each a flat set of six String fields, and plain String values. Every accessor only reads or
 * writes one field, so nothing is parsed, checked or copied. The getters hand back the stored list
 * references, and any field never set reads as null.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * Description: 宽带账号IMS
 */

public class TvImsChooseNumGsonBean extends HttpResponse {

    /**
     * Stays null until setImsSolutionList is called, and no empty list is put in its place, so
     * callers that iterate it must check for null first.
     */
    private List<ImsSolutionListBean> imsSolutionList;
    private List<String> numberList;

    public List<ImsSolutionListBean> getImsSolutionList() {
        return imsSolutionList;
    }

    public List<String> getNumberList() {
        return numberList;
    }

    public void setImsSolutionList(List<ImsSolutionListBean> imsSolutionList) {
        this.imsSolutionList = imsSolutionList;
    }

    public void setNumberList(List<String> numberList) {
        this.numberList = numberList;
    }

    /**
     * A static nested type, so an entry can be created and held without an enclosing response
     * instance.
     */
    public static class ImsSolutionListBean {

        private String imsSolutionDes;
        private String imsSolutionId;
        private String imsSolutionName;
        private String imsSubName;
        /**
         * Kept as a String rather than a number, so any arithmetic or formatting is left to the
         * caller, and a non-numeric value is not rejected here.
         */
        private String price;
        private String region;

        public String getImsSolutionDes() {
            return imsSolutionDes;
        }

        public String getImsSolutionId() {
            return imsSolutionId;
        }

        public String getImsSolutionName() {
            return imsSolutionName;
        }

        public String getImsSubName() {
            return imsSubName;
        }

        public String getPrice() {
            return price;
        }

        public String getRegion() {
            return region;
        }

        public void setImsSolutionDes(String imsSolutionDes) {
            this.imsSolutionDes = imsSolutionDes;
        }

        public void setImsSolutionId(String imsSolutionId) {
            this.imsSolutionId = imsSolutionId;
        }

        public void setImsSolutionName(String imsSolutionName) {
            this.imsSolutionName = imsSolutionName;
        }

        public void setImsSubName(String imsSubName) {
            this.imsSubName = imsSubName;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRegion(String region) {
            this.region = region;
        }
    }
}
