/*
 * Holds a list of detail rows, each with a mobile number, periods, a pay sum, a pay statement and
 * standard, a product id and name, and an IMEI, all as text. The outer class and its nested row
 * type only store and return references, with no validation or derived values.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.erp;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class HshDetailPaySumForStypeGsonBean extends HttpResponse {


    /**
     * Null until set; the setter keeps the caller's list reference rather than a copy, so later
     * edits to that list show through the getter.
     */
    private List<TservinfovalueBean> tservinfovalue;

    public List<TservinfovalueBean> getTservinfovalue() {
        return tservinfovalue;
    }

    public void setTservinfovalue(List<TservinfovalueBean> tservinfovalue) {
        this.tservinfovalue = tservinfovalue;
    }

    public static class TservinfovalueBean {
        private String mobile;
        private String periods;
        /**
         * periods and paysum are declared as String, so any numeric use, such as adding sums or
         * comparing periods, requires parsing by the caller.
         */
        private String paysum;
        private String paystatement;
        private String paystandard;
        private String productid;
        private String productname;
        private String imei;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPeriods() {
            return periods;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        public String getPaysum() {
            return paysum;
        }

        public void setPaysum(String paysum) {
            this.paysum = paysum;
        }

        public String getPaystatement() {
            return paystatement;
        }

        public void setPaystatement(String paystatement) {
            this.paystatement = paystatement;
        }

        public String getPaystandard() {
            return paystandard;
        }

        public void setPaystandard(String paystandard) {
            this.paystandard = paystandard;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }
    }
}
