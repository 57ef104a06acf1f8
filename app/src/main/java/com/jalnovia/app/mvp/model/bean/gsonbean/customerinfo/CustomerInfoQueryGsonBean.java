/*
 * Holds two independent parts of a query response, customerInfo and monthInfo, each of which may
 * be null on its own. Both are plain string holders whose getters return the stored value and
 * whose setters replace it. Nothing is computed or checked between the two parts.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.customerinfo;

import com.app.jaf.nohttp.HttpResponse;

/**
 * Adds the two nested holders to the extended HttpResponse; setting one leaves the other
 * untouched.
 */
public class CustomerInfoQueryGsonBean extends HttpResponse {

    private CustomerInfoBean customerInfo;
    private MonthInfoBean monthInfo;

    /**
     * Returns the stored reference, so getCustomerInfo().getCustid() throws NullPointerException
     * when customerInfo was never set.
     */
    public CustomerInfoBean getCustomerInfo() {
        return customerInfo;
    }

    public MonthInfoBean getMonthInfo() {
        return monthInfo;
    }

    public void setCustomerInfo(CustomerInfoBean customerInfo) {
        this.customerInfo = customerInfo;
    }

    public void setMonthInfo(MonthInfoBean monthInfo) {
        this.monthInfo = monthInfo;
    }

    /**
     * Amounts are all kept as strings, so arithmetic needs parsing first, for example new
     * BigDecimal("10.5"). No code here relates availbalance, balance, monthbalnce or totalbalnce
     * to each other.
     */
    public static class MonthInfoBean {

        private String availbalance;
        private String balance;
        /**
         * cleardate is stored as text with no format enforced.
         */
        private String cleardate;
        private String giftamount;
        private String monthbalnce;
        private String monthrealtime;
        private String totalbalnce;

        public String getAvailbalance() {
            return availbalance;
        }

        public void setAvailbalance(String availbalance) {
            this.availbalance = availbalance;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getCleardate() {
            return cleardate;
        }

        public void setCleardate(String cleardate) {
            this.cleardate = cleardate;
        }

        public String getGiftamount() {
            return giftamount;
        }

        public void setGiftamount(String giftamount) {
            this.giftamount = giftamount;
        }

        public String getMonthbalnce() {
            return monthbalnce;
        }

        public void setMonthbalnce(String monthbalnce) {
            this.monthbalnce = monthbalnce;
        }

        public String getMonthrealtime() {
            return monthrealtime;
        }

        public void setMonthrealtime(String monthrealtime) {
            this.monthrealtime = monthrealtime;
        }

        public String getTotalbalnce() {
            return totalbalnce;
        }

        public void setTotalbalnce(String totalbalnce) {
            this.totalbalnce = totalbalnce;
        }
    }

    /**
     * Identity and status values for one customer, all as strings. acctid, custid, subsid and
     * prodid are distinct ids and are not checked against each other.
     */
    public static class CustomerInfoBean {

        private String acctid;
        private String begintime;
        private String brand;
        private String cretlevel;
        private String custid;
        private String ischangebrand;
        private String prodid;
        private String region;
        /**
         * Kept as text, so characters such as leading zeros are preserved as received.
         */
        private String servnumber;
        private String status;
        private String subsid;
        private String subsname;
        /**
         * The spelling vertifymode is used as is by both accessors, getVertifymode and
         * setVertifymode.
         */
        private String vertifymode;

        public String getAcctid() {
            return acctid;
        }

        public void setAcctid(String acctid) {
            this.acctid = acctid;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getCretlevel() {
            return cretlevel;
        }

        public void setCretlevel(String cretlevel) {
            this.cretlevel = cretlevel;
        }

        public String getCustid() {
            return custid;
        }

        public void setCustid(String custid) {
            this.custid = custid;
        }

        public String getIschangebrand() {
            return ischangebrand;
        }

        public void setIschangebrand(String ischangebrand) {
            this.ischangebrand = ischangebrand;
        }

        public String getProdid() {
            return prodid;
        }

        public void setProdid(String prodid) {
            this.prodid = prodid;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getServnumber() {
            return servnumber;
        }

        public void setServnumber(String servnumber) {
            this.servnumber = servnumber;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSubsid() {
            return subsid;
        }

        public void setSubsid(String subsid) {
            this.subsid = subsid;
        }

        public String getSubsname() {
            return subsname;
        }

        public void setSubsname(String subsname) {
            this.subsname = subsname;
        }

        public String getVertifymode() {
            return vertifymode;
        }

        public void setVertifymode(String vertifymode) {
            this.vertifymode = vertifymode;
        }
    }
}
