/*
 * Holds two product lists, hot and new, on top of HttpResponse, and describes each product with
 * HotAndNewBean, whose uptime field nests a broken-down time in UptimeBean. The Gson
 * @SerializedName annotation maps the key "new" onto the field newX. All three classes only store
 * and return values; nothing is computed, sorted or checked, and lists and nested objects are null
 * until set.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean;

import com.app.jaf.nohttp.HttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CurrentHotAndNewProdGsonBean extends HttpResponse {

    /**
     * Null until set. hot and newX share one element type, so code that renders one list can take
     * either.
     */
    private List<HotAndNewBean> hot;
    /**
     * new is a reserved word in Java and cannot name a field, so the annotation tells Gson to read
     * and write the key "new" into newX. Renaming newX without keeping this annotation would leave
     * the list null after parsing.
     */
    @SerializedName("new")
    private List<HotAndNewBean> newX;

    public List<HotAndNewBean> getHot() {
        return hot;
    }

    public void setHot(List<HotAndNewBean> hot) {
        this.hot = hot;
    }

    public List<HotAndNewBean> getNewX() {
        return newX;
    }

    public void setNewX(List<HotAndNewBean> newX) {
        this.newX = newX;
    }

    /**
     * Static nested, so instances need no enclosing object. The field declarations are spread
     * among the accessors, which changes nothing because fields are matched by name, not by
     * position.
     */
    public static class HotAndNewBean {
        /**
         * The element type is unknown (List<?>), so elements read from it are plain Objects and
         * nothing except null can be added.
         */
        private List<?> addattrList;

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        private String brand;
        private String color;
        /**
         * costprice, salesvol and sellprice are doubles, so a decimal such as 19.9 is held as the
         * nearest binary value; round when formatting or summing.
         */
        private double costprice;
        private String couponType;
        private String design;
        private String detail;
        private int detailtype;
        private String entityState;
        private String image;
        /**
         * Gson matches fields by name, so this field pairs with the key "isCoupon"; the getter
         * name getIsCoupon plays no part in that.
         */
        private boolean isCoupon;
        private String moodelno;
        private double salesvol;
        private String size;
        private String sketchimg;
        private int source;
        private int state;
        private int storeid;
        private int storenum;
        private String type;

        public UptimeBean getUptime() {
            return uptime;
        }

        public void setUptime(UptimeBean uptime) {
            this.uptime = uptime;
        }
        /**
         * Null until set, so check getUptime() for null before reaching its fields.
         */
        private UptimeBean uptime;

        private double sellprice;
        private String prodid;
        private String prodname;





        public List<?> getAddattrList() {
            return addattrList;
        }

        public void setAddattrList(List<?> addattrList) {
            this.addattrList = addattrList;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public double getCostprice() {
            return costprice;
        }

        public void setCostprice(double costprice) {
            this.costprice = costprice;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getDesign() {
            return design;
        }

        public void setDesign(String design) {
            this.design = design;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public int getDetailtype() {
            return detailtype;
        }

        public void setDetailtype(int detailtype) {
            this.detailtype = detailtype;
        }

        public String getEntityState() {
            return entityState;
        }

        public void setEntityState(String entityState) {
            this.entityState = entityState;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * Returns the primitive, so a product with no isCoupon value reads as false.
         */
        public boolean getIsCoupon() {
            return isCoupon;
        }

        public void setIsCoupon(boolean isCoupon) {
            this.isCoupon = isCoupon;
        }

        public String getMoodelno() {
            return moodelno;
        }

        public void setMoodelno(String moodelno) {
            this.moodelno = moodelno;
        }

        public double getSalesvol() {
            return salesvol;
        }

        public void setSalesvol(double salesvol) {
            this.salesvol = salesvol;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getSketchimg() {
            return sketchimg;
        }

        public void setSketchimg(String sketchimg) {
            this.sketchimg = sketchimg;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getStoreid() {
            return storeid;
        }

        public void setStoreid(int storeid) {
            this.storeid = storeid;
        }

        public int getStorenum() {
            return storenum;
        }

        public void setStorenum(int storenum) {
            this.storenum = storenum;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public double getSellprice() {
            return sellprice;
        }

        public void setSellprice(double sellprice) {
            this.sellprice = sellprice;
        }

        /**
         * prodid is a String, so ids must be compared with equals, not ==.
         */
        public String getProdid() {
            return prodid;
        }

        public void setProdid(String prodid) {
            this.prodid = prodid;
        }

        public String getProdname() {
            return prodname;
        }

        public void setProdname(String prodname) {
            this.prodname = prodname;
        }





        /**
         * Keeps a time both as separate calendar parts and as milliTime. The class never derives
         * one from the other, so they agree only if whoever fills them makes them agree.
         */
        public static class UptimeBean{

            /**
             * All the parts are primitive ints, so a part never set reads as 0 rather than null.
             */
            private int day;
            private int dayOfWeek;
            private int dayOfYear;
            private int hour;
            private int minute;
            private int month;
            private int second;
            private int weekOfMonth;
            private int weekOfYear;
            private int year;

            public long getMilliTime() {
                return milliTime;
            }

            public void setMilliTime(long milliTime) {
                this.milliTime = milliTime;
            }
            /**
             * A long, unlike the int parts; an unset value reads as 0.
             */
            private long milliTime;

            public int getDay() {
                return day;
            }

            public void setDay(int day) {
                this.day = day;
            }

            public int getDayOfWeek() {
                return dayOfWeek;
            }

            public void setDayOfWeek(int dayOfWeek) {
                this.dayOfWeek = dayOfWeek;
            }

            public int getDayOfYear() {
                return dayOfYear;
            }

            public void setDayOfYear(int dayOfYear) {
                this.dayOfYear = dayOfYear;
            }

            public int getHour() {
                return hour;
            }

            public void setHour(int hour) {
                this.hour = hour;
            }

            public int getMinute() {
                return minute;
            }

            public void setMinute(int minute) {
                this.minute = minute;
            }

            /**
             * Returns the stored number unchanged; no range or base (0 or 1) is applied, so check
             * the source before passing it to a calendar API.
             */
            public int getMonth() {
                return month;
            }

            public void setMonth(int month) {
                this.month = month;
            }

            public int getSecond() {
                return second;
            }

            public void setSecond(int second) {
                this.second = second;
            }

            public int getWeekOfMonth() {
                return weekOfMonth;
            }

            public void setWeekOfMonth(int weekOfMonth) {
                this.weekOfMonth = weekOfMonth;
            }

            public int getWeekOfYear() {
                return weekOfYear;
            }

            public void setWeekOfYear(int weekOfYear) {
                this.weekOfYear = weekOfYear;
            }

            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }
        }

    }
}
