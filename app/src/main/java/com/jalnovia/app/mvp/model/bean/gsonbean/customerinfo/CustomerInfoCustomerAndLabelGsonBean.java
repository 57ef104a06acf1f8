/*
 * Holds a customer's basic fields as four Strings and a list of level labels, each label a code
 * paired with a name. The list is null until set, and its order is whatever order it was filled
 * in.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.customerinfo;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class CustomerInfoCustomerAndLabelGsonBean extends HttpResponse {

    /**
     * 查询用户基础 标签
     */

    private String brand;
    private String cleardate;
    private String status;
    private String subsname;
    /**
     * USER_LEVEL keeps its upper-case name, and getUSER_LEVEL and setUSER_LEVEL follow it; if the
     * bean is filled by matching field names, renaming the field stops it being filled.
     */
    private List<USERLEVELBean> USER_LEVEL;

    public String getBrand() {
        return brand;
    }

    public String getCleardate() {
        return cleardate;
    }

    public String getStatus() {
        return status;
    }

    public String getSubsname() {
        return subsname;
    }

    public List<USERLEVELBean> getUSER_LEVEL() {
        return USER_LEVEL;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCleardate(String cleardate) {
        this.cleardate = cleardate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubsname(String subsname) {
        this.subsname = subsname;
    }

    public void setUSER_LEVEL(List<USERLEVELBean> USER_LEVEL) {
        this.USER_LEVEL = USER_LEVEL;
    }

    public static class USERLEVELBean {

        /**
         * Each entry pairs a code with a name; nothing here checks that codes in the list are
         * distinct, so duplicates are kept.
         */
        private String LABEL_CD;
        private String LABEL_NAME;

        public String getLABEL_CD() {
            return LABEL_CD;
        }

        public String getLABEL_NAME() {
            return LABEL_NAME;
        }

        public void setLABEL_CD(String LABEL_CD) {
            this.LABEL_CD = LABEL_CD;
        }

        public void setLABEL_NAME(String LABEL_NAME) {
            this.LABEL_NAME = LABEL_NAME;
        }
    }
}
