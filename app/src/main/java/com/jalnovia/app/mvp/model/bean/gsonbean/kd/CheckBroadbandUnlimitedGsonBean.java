/*
 * Maps a response carrying one nested unlimitedInfo object onto an HttpResponse subclass. Gson
 * fills UnlimitedInfoBean's fields by name, two of them renamed through @SerializedName. Every
 * value is kept as a string, including the flag and the price.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;
import com.google.gson.annotations.SerializedName;

public class CheckBroadbandUnlimitedGsonBean extends HttpResponse {

    private UnlimitedInfoBean unlimitedInfo;

    public UnlimitedInfoBean getUnlimitedInfo() {
        return unlimitedInfo;
    }

    public void setUnlimitedInfo(UnlimitedInfoBean unlimitedInfo) {
        this.unlimitedInfo = unlimitedInfo;
    }

    /**
     * Static nested, so it can be created without an outer instance, unlike the inner beans in the
     * sibling responses.
     */
    public static class UnlimitedInfoBean {

        /**
         * Text, not a boolean. Callers compare its string value themselves.
         */
        private String isunlimited;
        private String prodid;
        /**
         * The rename is Java-side only: the JSON keys stay retcode and retmsg, so the fields can
         * be renamed freely. Removing the annotations would make Gson look for retcodeX and
         * retmsgX keys instead and leave both fields null.
         */
        @SerializedName("retcode")
        private String retcodeX;
        @SerializedName("retmsg")
        private String retmsgX;
        private String saleprice;
        private String speedprod;

        public String getIsunlimited() {
            return isunlimited;
        }

        public String getProdid() {
            return prodid;
        }

        public String getRetcodeX() {
            return retcodeX;
        }

        public String getRetmsgX() {
            return retmsgX;
        }

        public String getSaleprice() {
            return saleprice;
        }

        public String getSpeedprod() {
            return speedprod;
        }

        public void setIsunlimited(String isunlimited) {
            this.isunlimited = isunlimited;
        }

        public void setProdid(String prodid) {
            this.prodid = prodid;
        }

        public void setRetcodeX(String retcodeX) {
            this.retcodeX = retcodeX;
        }

        public void setRetmsgX(String retmsgX) {
            this.retmsgX = retmsgX;
        }

        public void setSaleprice(String saleprice) {
            this.saleprice = saleprice;
        }

        public void setSpeedprod(String speedprod) {
            this.speedprod = speedprod;
        }
    }
}
