/*
 * Besides the packages list, carries a top-level billname and token, both strings. Each
 * PackagesBean describes one package with pkgProdId, pkgProdName, pkgFee, detailInfo, pos, region,
 * sid, memo and audit fields, and it nests its own CreateTimeBean. Nothing is computed: every
 * member is a field with a getter and setter, null or 0 until set.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.gotone;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * 套餐列表
 */
public class GotonePackageListGsonBean extends HttpResponse {

    /**
     * Spelled billname here, while GoToneBean uses billName, so copying between them is a manual
     * step.
     */
    private String billname;
    /**
     * Sits at the response level, beside the whole list, not inside each package.
     */
    private String token;

    /**
     * Null until set, so check it before iterating or indexing.
     */
    private List<PackagesBean> packages;

    public String getBillname() {
        return billname;
    }

    public List<PackagesBean> getPackages() {
        return packages;
    }

    public String getToken() {
        return token;
    }

    public void setBillname(String billname) {
        this.billname = billname;
    }

    public void setPackages(List<PackagesBean> packages) {
        this.packages = packages;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static class PackagesBean {

        private CreateTimeBean createTime;
        private String creator;
        /**
         * Shares its name with detailInfo in GoToneBean and TXFABean, but it is a plain field
         * here, and this class is not Parcelable.
         */
        private String detailInfo;
        /**
         * Typed Object, so it accepts any value shape. Check its runtime type before use.
         */
        private Object editTime;
        private String editor;
        private String memo;
        /**
         * A String, so any arithmetic on the fee needs a parse, which fails on empty or
         * non-numeric text.
         */
        private String pkgFee;
        private String pkgProdId;
        private String pkgProdName;
        /**
         * A String, not a number, so ordering by it compares text, and "10" sorts before "9".
         */
        private String pos;
        private String region;
        private String sid;

        public CreateTimeBean getCreateTime() {
            return createTime;
        }

        public String getCreator() {
            return creator;
        }

        public String getDetailInfo() {
            return detailInfo;
        }

        public Object getEditTime() {
            return editTime;
        }

        public String getEditor() {
            return editor;
        }

        public String getMemo() {
            return memo;
        }

        public String getPkgFee() {
            return pkgFee;
        }

        public String getPkgProdId() {
            return pkgProdId;
        }

        public String getPkgProdName() {
            return pkgProdName;
        }

        public String getPos() {
            return pos;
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

        public void setDetailInfo(String detailInfo) {
            this.detailInfo = detailInfo;
        }

        public void setEditTime(Object editTime) {
            this.editTime = editTime;
        }

        public void setEditor(String editor) {
            this.editor = editor;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setPkgFee(String pkgFee) {
            this.pkgFee = pkgFee;
        }

        public void setPkgProdId(String pkgProdId) {
            this.pkgProdId = pkgProdId;
        }

        public void setPkgProdName(String pkgProdName) {
            this.pkgProdName = pkgProdName;
        }

        public void setPos(String pos) {
            this.pos = pos;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        /**
         * Field for field the same as the CreateTimeBean in GotoneMarketingListGsonBean, yet a
         * distinct type, so a change to one does not reach the other.
         */
        public static class CreateTimeBean {
            private int day;
            private int dayOfWeek;
            private int dayOfYear;
            private int hour;
            /**
             * A long, because a millisecond count passes Integer.MAX_VALUE (2147483647) after
             * about 24.8 days.
             */
            private long milliTime;
            private int minute;
            private int month;
            private int second;
            private int weekOfMonth;
            private int weekOfYear;
            private int year;

            /**
             * Ints default to 0, so an unset part cannot be told apart from a real zero.
             */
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

            /**
             * Each setter touches only its own field, and nothing keeps year, month, day and
             * milliTime consistent with each other.
             */
            public void setYear(int year) {
                this.year = year;
            }
        }
    }
}
