/*
 * Holds a txfa list of TxfaBean offers. Each offer carries a product id and name, a fee string,
 * region, sid, audit fields and a nested createTime. Nothing is computed: every member is a field
 * with a getter and setter, and CreateTimeBean keeps calendar parts alongside a milliTime count.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.gotone;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class GotoneMarketingListGsonBean extends HttpResponse {

    /**
     * Null until set, and callers treat a missing list and an empty list as two different states.
     */
    private List<TxfaBean> txfa;

    public List<TxfaBean> getTxfa() {
        return txfa;
    }

    public void setTxfa(List<TxfaBean> txfa) {
        this.txfa = txfa;
    }

    /**
     * One offer row. Field names such as meno are kept as spelled, since renaming a field changes
     * the key a name-based JSON mapper such as Gson would match.
     */
    public static class TxfaBean {

        private CreateTimeBean createTime;
        private String creator;
        /**
         * Typed Object, so it accepts any value shape. Check its runtime type before use; it is
         * null when absent.
         */
        private Object editTime;
        private String editor;
        private String entityState;
        /**
         * Kept as a String, so arithmetic needs an explicit parse, which fails on empty or
         * non-numeric text.
         */
        private String fee;
        private String meno;
        private String prodId;
        private String prodName;
        private String region;
        private String sid;

        public CreateTimeBean getCreateTime() {
            return createTime;
        }

        public String getCreator() {
            return creator;
        }

        public Object getEditTime() {
            return editTime;
        }

        public String getEditor() {
            return editor;
        }

        public String getEntityState() {
            return entityState;
        }

        public String getFee() {
            return fee;
        }

        public String getMeno() {
            return meno;
        }

        public String getProdId() {
            return prodId;
        }

        public String getProdName() {
            return prodName;
        }

        public String getRegion() {
            return region;
        }

        public String getSid() {
            return sid;
        }

        public void setCreateTime(CreateTimeBean createTime) {
            this.createTime = createTime;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setEditTime(Object editTime) {
            this.editTime = editTime;
        }

        public void setEditor(String editor) {
            this.editor = editor;
        }

        public void setEntityState(String entityState) {
            this.entityState = entityState;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setMeno(String meno) {
            this.meno = meno;
        }

        public void setProdId(String prodId) {
            this.prodId = prodId;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        /**
         * A separate type from the CreateTimeBean in GotonePackageListGsonBean even though the
         * fields match, so an instance of one cannot be assigned to the other.
         */
        public static class CreateTimeBean {

            /**
             * Every part is a primitive int, so any part left unset reads as 0, and a real 0 looks
             * the same as a missing value.
             */
            private int day;
            private int dayOfWeek;
            private int dayOfYear;
            private int hour;
            /**
             * A long, because a millisecond count overflows int quickly: Integer.MAX_VALUE,
             * 2147483647 ms, is only about 24.8 days.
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

            /**
             * Nothing ties milliTime to the separate day, month and year parts. Each setter
             * changes only its own field, so the parts can disagree.
             */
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
