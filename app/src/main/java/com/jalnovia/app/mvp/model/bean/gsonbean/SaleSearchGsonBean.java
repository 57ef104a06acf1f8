/*
 * Extends HttpResponse and holds one list of JsonlistBean entries. Each entry is a flat record of
 * product, price and store values, plus a nested UptimeBean that breaks one timestamp into
 * separate calendar fields. All members are plain accessors with no checks or conversions, so
 * values come out exactly as they were put in. Primitive fields default to 0 or false, which makes
 * a missing value look the same as a real zero.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * @Description: 营销综合搜索请求返回
 */

public class SaleSearchGsonBean extends HttpResponse {

    /**
     * Null until set, and the getter returns the same list object, so callers that sort or filter
     * it in place change the bean's contents.
     */
    private List<JsonlistBean> jsonlist;

    public List<JsonlistBean> getJsonlist() {
        return jsonlist;
    }

    public void setJsonlist(List<JsonlistBean> jsonlist) {
        this.jsonlist = jsonlist;
    }

    /**
     * costprice, sellprice and salesvol are doubles, so sums or comparisons of them carry binary
     * floating-point rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    public static class JsonlistBean {

        private String brand;
        private String color;
        private double costprice;
        private String couponType;
        private String design;
        private String detail;
        private int detailtype;
        private String entityState;
        private String image;
        /**
         * The accessors are named getIsCoupon and setIsCoupon rather than isIsCoupon, so anything
         * that looks up the accessor by name must use those forms.
         */
        private boolean isCoupon;
        /**
         * The field and its accessors all use the spelling moodelno, so any code or mapping that
         * refers to it by name must use that same spelling.
         */
        private String moodelno;
        private int prodid;
        private String prodname;
        private double salesvol;
        private double sellprice;
        private String size;
        private String sketchimg;
        /**
         * source, state, storeid and storenum are ints that read 0 when never set, so 0 cannot
         * mark absence for them.
         */
        private int source;
        private int state;
        private int storeid;
        private int storenum;
        private String type;
        /**
         * Null until set, so callers must check it before reading any of its calendar fields.
         */
        private UptimeBean uptime;
        /**
         * Because of the wildcard type, elements can only be read as Object, and nothing but null
         * can be added through this reference. Code that needs an element's type has to check each
         * item.
         */
        private List<?> addattrList;

        /**
         * Returns the stored list as is, which may be null.
         */
        public List<?> getAddattrList() {
            return addattrList;
        }

        public String getBrand() {
            return brand;
        }

        public String getColor() {
            return color;
        }

        public double getCostprice() {
            return costprice;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getDesign() {
            return design;
        }

        public String getDetail() {
            return detail;
        }

        public int getDetailtype() {
            return detailtype;
        }

        public String getEntityState() {
            return entityState;
        }

        public String getImage() {
            return image;
        }

        public boolean getIsCoupon() {
            return isCoupon;
        }

        public String getMoodelno() {
            return moodelno;
        }

        public int getProdid() {
            return prodid;
        }

        public String getProdname() {
            return prodname;
        }

        public double getSalesvol() {
            return salesvol;
        }

        public double getSellprice() {
            return sellprice;
        }

        public String getSize() {
            return size;
        }

        public String getSketchimg() {
            return sketchimg;
        }

        public int getSource() {
            return source;
        }

        public int getState() {
            return state;
        }

        public int getStoreid() {
            return storeid;
        }

        public int getStorenum() {
            return storenum;
        }

        public String getType() {
            return type;
        }

        public UptimeBean getUptime() {
            return uptime;
        }

        /**
         * Stores the list reference as given; null is accepted and later returned by
         * getAddattrList.
         */
        public void setAddattrList(List<?> addattrList) {
            this.addattrList = addattrList;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setCostprice(double costprice) {
            this.costprice = costprice;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public void setDesign(String design) {
            this.design = design;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setDetailtype(int detailtype) {
            this.detailtype = detailtype;
        }

        public void setEntityState(String entityState) {
            this.entityState = entityState;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIsCoupon(boolean isCoupon) {
            this.isCoupon = isCoupon;
        }

        public void setMoodelno(String moodelno) {
            this.moodelno = moodelno;
        }

        public void setProdid(int prodid) {
            this.prodid = prodid;
        }

        public void setProdname(String prodname) {
            this.prodname = prodname;
        }

        public void setSalesvol(double salesvol) {
            this.salesvol = salesvol;
        }

        public void setSellprice(double sellprice) {
            this.sellprice = sellprice;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setSketchimg(String sketchimg) {
            this.sketchimg = sketchimg;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setStoreid(int storeid) {
            this.storeid = storeid;
        }

        public void setStorenum(int storenum) {
            this.storenum = storenum;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUptime(UptimeBean uptime) {
            this.uptime = uptime;
        }

        /**
         * Holds a moment twice over: once as milliTime and again as separate year, month, day,
         * hour, minute, second and week fields. Each setter changes only its own field, so setting
         * milliTime leaves the calendar fields as they were. The two views can therefore disagree
         * unless both are set together.
         */
        public static class UptimeBean {

            private int day;
            private int dayOfWeek;
            private int dayOfYear;
            private int hour;
            /**
             * A long, unlike the int fields around it, because a millisecond count past
             * 2,147,483,647 (about 24.8 days' worth) would overflow an int.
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

            /**
             * Returns the stored value with no conversion, and 0 when it was never set.
             */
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
