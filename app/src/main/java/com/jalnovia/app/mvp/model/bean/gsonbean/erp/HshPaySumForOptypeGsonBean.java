/*
 * Holds a list of rows keyed by optype, each with a total amount string and a nested list of ltype
 * and amount pairs, giving a two-level structure the caller walks row by row and then through each
 * row's optypelist. No code here relates amounttotal to the nested amounts; any sum must be
 * computed and checked by the caller.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.erp;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class HshPaySumForOptypeGsonBean extends HttpResponse {


    private List<TservinfovalueBean> tservinfovalue;

    public List<TservinfovalueBean> getTservinfovalue() {
        return tservinfovalue;
    }

    public void setTservinfovalue(List<TservinfovalueBean> tservinfovalue) {
        this.tservinfovalue = tservinfovalue;
    }

    public static class TservinfovalueBean {
        private String optype;
        private String amounttotal;
        /**
         * Null until set, like the outer list, so callers iterating both levels need a null check
         * at each level.
         */
        private List<OptypelistBean> optypelist;

        public String getOptype() {
            return optype;
        }

        public void setOptype(String optype) {
            this.optype = optype;
        }

        public String getAmounttotal() {
            return amounttotal;
        }

        public void setAmounttotal(String amounttotal) {
            this.amounttotal = amounttotal;
        }

        public List<OptypelistBean> getOptypelist() {
            return optypelist;
        }

        public void setOptypelist(List<OptypelistBean> optypelist) {
            this.optypelist = optypelist;
        }

        public static class OptypelistBean {
            private String amount;
            private String ltype;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getLtype() {
                return ltype;
            }

            public void setLtype(String ltype) {
                this.ltype = ltype;
            }
        }
    }
}
