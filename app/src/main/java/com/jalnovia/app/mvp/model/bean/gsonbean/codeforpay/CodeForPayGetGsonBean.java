/*
 * Response model for a pay code: the top-level object wraps one QdcodePayBean, which in turn nests
 * a ConfigTimeBean holding a time split into calendar fields. Each class is just fields with
 * getters and setters, and none of them checks or derives a value. The numeric fields are
 * primitives, so a key left unset reads as 0 rather than null, while the String and nested-object
 * fields read as null.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.codeforpay;

import com.app.jaf.nohttp.HttpResponse;

public class CodeForPayGetGsonBean extends HttpResponse {

    /**
     * Null until set; callers must check it before reading the nested code type, URL or time.
     */
    private QdcodePayBean qdcodePay;

    public QdcodePayBean getQdcodePay() {
        return qdcodePay;
    }

    public void setQdcodePay(QdcodePayBean qdcodePay) {
        this.qdcodePay = qdcodePay;
    }

    /**
     * Pay-code details: a numeric code type, the code's URL, the configured time, an entity state,
     * and the operator and store ids.
     */
    public static class QdcodePayBean {

        /**
         * Primitive int, so an absent value cannot be told apart from a code type of 0.
         */
        private int codeType;

        private String codeUrl;

        /**
         * May be null, in which case none of the time fields are available at all, rather than
         * reading as zero.
         */
        private ConfigTimeBean configTime;

        private String entityState;

        private String operId;

        /**
         * The store id is an int while operId is a String, so callers handle the two ids
         * differently.
         */
        private int storeId;

        public int getCodeType() {
            return codeType;
        }

        public String getCodeUrl() {
            return codeUrl;
        }

        public ConfigTimeBean getConfigTime() {
            return configTime;
        }

        public String getEntityState() {
            return entityState;
        }

        public String getOperId() {
            return operId;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setCodeType(int codeType) {
            this.codeType = codeType;
        }

        public void setCodeUrl(String codeUrl) {
            this.codeUrl = codeUrl;
        }

        public void setConfigTime(ConfigTimeBean configTime) {
            this.configTime = configTime;
        }

        public void setEntityState(String entityState) {
            this.entityState = entityState;
        }

        public void setOperId(String operId) {
            this.operId = operId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        /**
         * Time broken into calendar fields next to a millisecond value; nothing here keeps
         * milliTime and the individual fields consistent with each other.
         */
        public static class ConfigTimeBean {

            private int day;

            private int dayOfWeek;

            private int dayOfYear;

            private int hour;

            /**
             * Held as a long because an int caps at 2,147,483,647 ms, roughly 24.8 days, and
             * larger millisecond values would overflow it.
             */
            private long milliTime;

            private int minute;

            private int month;

            private int second;

            private int weekOfMonth;

            private int weekOfYear;

            private int year;

            public int getDay() {
                return day;
            }

            public int getDayOfWeek() {
                return dayOfWeek;
            }

            public int getDayOfYear() {
                return dayOfYear;
            }

            public int getHour() {
                return hour;
            }

            public long getMilliTime() {
                return milliTime;
            }

            public int getMinute() {
                return minute;
            }

            public int getMonth() {
                return month;
            }

            public int getSecond() {
                return second;
            }

            public int getWeekOfMonth() {
                return weekOfMonth;
            }

            public int getWeekOfYear() {
                return weekOfYear;
            }

            public int getYear() {
                return year;
            }

            public void setDay(int day) {
                this.day = day;
            }

            public void setDayOfWeek(int dayOfWeek) {
                this.dayOfWeek = dayOfWeek;
            }

            public void setDayOfYear(int dayOfYear) {
                this.dayOfYear = dayOfYear;
            }

            public void setHour(int hour) {
                this.hour = hour;
            }

            public void setMilliTime(long milliTime) {
                this.milliTime = milliTime;
            }

            public void setMinute(int minute) {
                this.minute = minute;
            }

            public void setMonth(int month) {
                this.month = month;
            }

            public void setSecond(int second) {
                this.second = second;
            }

            public void setWeekOfMonth(int weekOfMonth) {
                this.weekOfMonth = weekOfMonth;
            }

            public void setWeekOfYear(int weekOfYear) {
                this.weekOfYear = weekOfYear;
            }

            public void setYear(int year) {
                this.year = year;
            }
        }
    }
}
