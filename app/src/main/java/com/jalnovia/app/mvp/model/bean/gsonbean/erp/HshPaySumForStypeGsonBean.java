/*
 * Holds a list of rows, each with seven text fields: stype plus succeed, succerate, amount,
 * paystatus, totality and fail. The rows carry the same fields as the ltype grouping bean except
 * that the key is stype, and unlike that bean neither this class nor its rows are Parcelable, so
 * they cannot be put into a Parcel as is.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.erp;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class HshPaySumForStypeGsonBean extends HttpResponse {


    /**
     * Null until set; the setter stores the reference directly, so an absent list stays null and
     * callers must check before iterating.
     */
    private List<TservinfovalueBean> tservinfovalue;

    public List<TservinfovalueBean> getTservinfovalue() {
        return tservinfovalue;
    }

    public void setTservinfovalue(List<TservinfovalueBean> tservinfovalue) {
        this.tservinfovalue = tservinfovalue;
    }

    public static class TservinfovalueBean {
        private String stype;
        private String succeed;
        private String succerate;
        private String amount;
        private String paystatus;
        private String totality;
        private String fail;

        public String getStype() {
            return stype;
        }

        public void setStype(String stype) {
            this.stype = stype;
        }

        public String getSucceed() {
            return succeed;
        }

        public void setSucceed(String succeed) {
            this.succeed = succeed;
        }

        public String getSuccerate() {
            return succerate;
        }

        public void setSuccerate(String succerate) {
            this.succerate = succerate;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPaystatus() {
            return paystatus;
        }

        public void setPaystatus(String paystatus) {
            this.paystatus = paystatus;
        }

        public String getTotality() {
            return totality;
        }

        public void setTotality(String totality) {
            this.totality = totality;
        }

        public String getFail() {
            return fail;
        }

        public void setFail(String fail) {
            this.fail = fail;
        }
    }
}
