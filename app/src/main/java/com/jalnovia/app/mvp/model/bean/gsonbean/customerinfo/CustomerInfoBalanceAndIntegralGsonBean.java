/*
 * Holds a balance block and a points block as two nested objects, each a plain set of String
 * fields with getters and setters. Nothing here links or checks the values against each other.
 * Every amount, date and point count is kept as text, so a caller that adds or compares them must
 * parse each one first and handle null for any value that was never set.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.customerinfo;

import com.app.jaf.nohttp.HttpResponse;

public class CustomerInfoBalanceAndIntegralGsonBean extends HttpResponse {

    /**
     * 查询用户余额和积分
     */

    private BalanceBean balance;
    /**
     * balance and integral are independent: either may be null while the other is filled, so each
     * needs its own null check.
     */
    private IntegralBean integral;

    public BalanceBean getBalance() {
        return balance;
    }

    public IntegralBean getIntegral() {
        return integral;
    }

    public void setBalance(BalanceBean balance) {
        this.balance = balance;
    }

    public void setIntegral(IntegralBean integral) {
        this.integral = integral;
    }

    public static class BalanceBean {

        /**
         * Every field is a String, so an availbalance of "12.50" must go through a parser before
         * any arithmetic, and parsing null or non-numeric text fails.
         */
        private String availbalance;
        /**
         * This balance is a field of BalanceBean, distinct from the outer field of the same name
         * that holds the whole BalanceBean.
         */
        private String balance;
        private String cleardate;
        private String giftamount;
        private String monthbalnce;
        private String monthrealtime;
        private String totalbalnce;

        public String getAvailbalance() {
            return availbalance;
        }

        public String getBalance() {
            return balance;
        }

        public String getCleardate() {
            return cleardate;
        }

        public String getGiftamount() {
            return giftamount;
        }

        public String getMonthbalnce() {
            return monthbalnce;
        }

        public String getMonthrealtime() {
            return monthrealtime;
        }

        public String getTotalbalnce() {
            return totalbalnce;
        }

        public void setAvailbalance(String availbalance) {
            this.availbalance = availbalance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCleardate(String cleardate) {
            this.cleardate = cleardate;
        }

        public void setGiftamount(String giftamount) {
            this.giftamount = giftamount;
        }

        public void setMonthbalnce(String monthbalnce) {
            this.monthbalnce = monthbalnce;
        }

        public void setMonthrealtime(String monthrealtime) {
            this.monthrealtime = monthrealtime;
        }

        public void setTotalbalnce(String totalbalnce) {
            this.totalbalnce = totalbalnce;
        }
    }

    public static class IntegralBean {

        /**
         * Point counts are Strings too, and mobileno is the one field in this block that is not a
         * point value.
         */
        private String beforepoint;
        private String currentpoint;
        private String lastpoint;
        private String mobileno;
        private String totalpoint;

        public String getBeforepoint() {
            return beforepoint;
        }

        public String getCurrentpoint() {
            return currentpoint;
        }

        public String getLastpoint() {
            return lastpoint;
        }

        public String getMobileno() {
            return mobileno;
        }

        public String getTotalpoint() {
            return totalpoint;
        }

        public void setBeforepoint(String beforepoint) {
            this.beforepoint = beforepoint;
        }

        public void setCurrentpoint(String currentpoint) {
            this.currentpoint = currentpoint;
        }

        public void setLastpoint(String lastpoint) {
            this.lastpoint = lastpoint;
        }

        public void setMobileno(String mobileno) {
            this.mobileno = mobileno;
        }

        public void setTotalpoint(String totalpoint) {
            this.totalpoint = totalpoint;
        }
    }
}
