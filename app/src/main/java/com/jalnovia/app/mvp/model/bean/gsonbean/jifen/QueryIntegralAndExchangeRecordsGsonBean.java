/*
 * Holds two lists read from the reply: points earned, each with source and amount, and gifts
 * exchanged, each with the gift, the amount and the operator id. Both row types share one nested
 * time holder, so a row's moment is read as getTime().getMilliTime().
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.jifen;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * Points earned (integralList) and gifts exchanged (exchangeGiftList) in a date range
 * (queryIntegralAndExchangeRecords); each time comes as an object with its milliTime.
 */
public class QueryIntegralAndExchangeRecordsGsonBean extends HttpResponse {
    private List<IntegralListBean> integralList;
    private List<ExchangeGiftListBean> exchangeGiftList;

    public List<IntegralListBean> getIntegralList() {
        return integralList;
    }

    public List<ExchangeGiftListBean> getExchangeGiftList() {
        return exchangeGiftList;
    }

    /**
     * Shared by both row types; if a row arrives without its time object, getTime() returns null
     * and calling getMilliTime() on it throws NullPointerException.
     */
    public static class TimeBean {
        /**
         * A long because millisecond counts overflow an int past about 2.1 billion.
         */
        private long milliTime;

        public long getMilliTime() {
            return milliTime;
        }
    }

    public static class IntegralListBean {
        private TimeBean time;
        private String integralsource;
        /**
         * Amount kept as a String; parse it before summing.
         */
        private String integralamount;

        public TimeBean getTime() {
            return time;
        }

        public String getIntegralsource() {
            return integralsource;
        }

        public String getIntegralamount() {
            return integralamount;
        }
    }

    public static class ExchangeGiftListBean {
        private TimeBean time;
        private String exchange;
        private String integralamount;
        /**
         * Only exchange rows carry the operator id; earned rows have none.
         */
        private String operid;

        public TimeBean getTime() {
            return time;
        }

        public String getExchange() {
            return exchange;
        }

        public String getIntegralamount() {
            return integralamount;
        }

        public String getOperid() {
            return operid;
        }
    }
}
