/*
 * Describes one order as two independent records on top of HttpResponse. cmccOder is a
 * CmccOderBean with order, customer, store and payment fields plus two timestamps split into
 * calendar parts. outorder is an OutorderBean with customer, area, payment and status fields plus
 * a list of ordered goods, each carrying key/value attributes. Every class is a plain holder;
 * nothing links the two records or checks their values, and the only getter that alters a value is
 * getOrderAmount in OutorderBean, which replaces null with 0.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.number;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * 类描述： 靓号订单详情Bean
 */

public class NumberOrderDetailGsonBean extends HttpResponse {

    /**
     * Null until set, as is outorder; the two are set independently, so either one can be present
     * without the other.
     */
    private CmccOderBean cmccOder;
    private OutorderBean outorder;

    public CmccOderBean getCmccOder() {
        return cmccOder;
    }

    public OutorderBean getOutorder() {
        return outorder;
    }

    public void setCmccOder(CmccOderBean cmccOder) {
        this.cmccOder = cmccOder;
    }

    public void setOutorder(OutorderBean outorder) {
        this.outorder = outorder;
    }

    /**
     * Static holder for the first record; of its twenty fields, all are text except orderamount
     * and the two time objects.
     */
    public static class CmccOderBean {
        private String crmoperid;
        private String custname;
        private String custnumber;
        private String employeeid;
        private String entityState;
        /**
         * The time is kept as an InputTimeBean of separate calendar parts rather than as text,
         * unlike the String times in OutorderBean.
         */
        private InputTimeBean inputTime;
        private String memo;
        /**
         * A boxed Double that may be null; getOrderamount passes it through unchanged.
         */
        private Double orderamount;
        private String orderid;
        private String ordertype;
        private String outorderid;
        private String payStatus;
        private String paytype;
        private String reason;
        private String region;
        private String state;
        private String storeid;
        /**
         * Same shape as inputTime but a separate class, TranstimeBean, so a value of one type
         * cannot be assigned to the other.
         */
        private TranstimeBean transtime;
        private String transtype;
        private String wayid;

        public String getCrmoperid() {
            return crmoperid;
        }

        public String getCustname() {
            return custname;
        }

        public String getCustnumber() {
            return custnumber;
        }

        public String getEmployeeid() {
            return employeeid;
        }

        public String getEntityState() {
            return entityState;
        }

        /**
         * Returns the stored object itself, so changing its fields through the returned reference
         * changes this bean's time.
         */
        public InputTimeBean getInputTime() {
            return inputTime;
        }

        public String getMemo() {
            return memo;
        }

        /**
         * Returns the Double without a guard, so auto-unboxing a null result, as in double d =
         * getOrderamount(), throws NullPointerException; OutorderBean.getOrderAmount substitutes 0
         * instead.
         */
        public Double getOrderamount() {
            return orderamount;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getOrdertype() {
            return ordertype;
        }

        public String getOutorderid() {
            return outorderid;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getReason() {
            return reason;
        }

        public String getRegion() {
            return region;
        }

        public String getState() {
            return state;
        }

        public String getStoreid() {
            return storeid;
        }

        public TranstimeBean getTranstime() {
            return transtime;
        }

        public String getTranstype() {
            return transtype;
        }

        public String getWayid() {
            return wayid;
        }

        public void setCrmoperid(String crmoperid) {
            this.crmoperid = crmoperid;
        }

        public void setCustname(String custname) {
            this.custname = custname;
        }

        public void setCustnumber(String custnumber) {
            this.custnumber = custnumber;
        }

        public void setEmployeeid(String employeeid) {
            this.employeeid = employeeid;
        }

        public void setEntityState(String entityState) {
            this.entityState = entityState;
        }

        /**
         * Stores the reference as given; passing null clears the time.
         */
        public void setInputTime(InputTimeBean inputTime) {
            this.inputTime = inputTime;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setOrderamount(Double orderamount) {
            this.orderamount = orderamount;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public void setOrdertype(String ordertype) {
            this.ordertype = ordertype;
        }

        public void setOutorderid(String outorderid) {
            this.outorderid = outorderid;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setStoreid(String storeid) {
            this.storeid = storeid;
        }

        public void setTranstime(TranstimeBean transtime) {
            this.transtime = transtime;
        }

        public void setTranstype(String transtype) {
            this.transtype = transtype;
        }

        public void setWayid(String wayid) {
            this.wayid = wayid;
        }

        /**
         * Static holder of one moment split into calendar parts; the int parts and milliTime are
         * separate fields, and nothing here derives one from another or keeps them consistent.
         */
        public static class InputTimeBean {
            private int day;
            private int dayOfWeek;
            private int dayOfYear;
            private int hour;
            /**
             * The one long field, because a millisecond count such as 1,000,000,000,000 would not
             * fit in an int, whose maximum is 2,147,483,647.
             */
            private long milliTime;
            private int minute;
            private int month;
            private int second;
            private int weekOfMonth;
            private int weekOfYear;
            /**
             * Every int part reads 0 when never set, so an unset time shows year 0, month 0 and
             * day 0.
             */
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

        /**
         * Matches InputTimeBean field for field, so a change to the fields of one class has to be
         * repeated in the other for the two to stay alike.
         */
        public static class TranstimeBean {
            private int day;
            private int dayOfWeek;
            private int dayOfYear;
            private int hour;
            /**
             * Kept as long for the same range reason as milliTime in InputTimeBean, and it reads 0
             * when unset.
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

    /**
     * Static holder for the second record; unlike CmccOderBean, it keeps its times as text, guards
     * its amount against null in the getter, and carries a list of ordered goods.
     */
    public static class OutorderBean {
        /**
         * Stored as a String, though getAddressLatitude and getAddressLongitude are declared to
         * return Object.
         */
        private String addressLatitude;
        private String addressLongitude;
        private String areaCode;
        private String areaName;
        private String brand;
        private String cerNo;
        private String cerType;
        private String chnlCode;
        /**
         * createTime and finishTime are plain text; no date format is parsed or checked here.
         */
        private String createTime;
        private String finishTime;
        /**
         * Boxed so that it can hold null; the getter, not the field, supplies the 0 default.
         */
        private Double orderAmount;
        private String orderBigType;
        /**
         * Null until set; getOrderDetails returns this same list, so edits made through it affect
         * the bean.
         */
        private List<OrderDetailsBean> orderDetails;
        private String orderId;
        private String orderRemark;
        private String orderStatus;
        private String orderType;
        private String payWay;
        private String servnumber;
        private String signType;
        private String subsShopId;
        private String tel;
        private String userName;

        /**
         * The return type is Object while the field and setter use String, so callers must cast,
         * as in (String) bean.getAddressLatitude(), to use it as text; the value is the same
         * String, or null.
         */
        public Object getAddressLatitude() {
            return addressLatitude;
        }

        public Object getAddressLongitude() {
            return addressLongitude;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getBrand() {
            return brand;
        }

        public String getCerNo() {
            return cerNo;
        }

        public String getCerType() {
            return cerType;
        }

        public String getChnlCode() {
            return chnlCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFinishTime() {
            return finishTime;
        }

        /**
         * Returns 0.0 for a null field and the stored value otherwise: 25.5 stays 25.5 and null
         * becomes 0.0, so an absent amount and a zero amount look the same to callers, and the
         * result is boxed again as a Double.
         */
        public Double getOrderAmount() {
            return orderAmount == null ? 0D : orderAmount;
        }

        public String getOrderBigType() {
            return orderBigType;
        }

        public List<OrderDetailsBean> getOrderDetails() {
            return orderDetails;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderRemark() {
            return orderRemark;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getPayWay() {
            return payWay;
        }

        public String getServnumber() {
            return servnumber;
        }

        public String getSignType() {
            return signType;
        }

        /**
         * Also typed as Object over a String field, like the two address getters, so it needs a
         * cast before use as text.
         */
        public Object getSubsShopId() {
            return subsShopId;
        }

        public String getTel() {
            return tel;
        }

        public String getUserName() {
            return userName;
        }

        public void setAddressLatitude(String addressLatitude) {
            this.addressLatitude = addressLatitude;
        }

        public void setAddressLongitude(String addressLongitude) {
            this.addressLongitude = addressLongitude;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCerNo(String cerNo) {
            this.cerNo = cerNo;
        }

        public void setCerType(String cerType) {
            this.cerType = cerType;
        }

        public void setChnlCode(String chnlCode) {
            this.chnlCode = chnlCode;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        /**
         * Accepts null; a null stored here later reads back as 0.0 through getOrderAmount.
         */
        public void setOrderAmount(Double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public void setOrderBigType(String orderBigType) {
            this.orderBigType = orderBigType;
        }

        public void setOrderDetails(List<OrderDetailsBean> orderDetails) {
            this.orderDetails = orderDetails;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderRemark(String orderRemark) {
            this.orderRemark = orderRemark;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public void setServnumber(String servnumber) {
            this.servnumber = servnumber;
        }

        public void setSignType(String signType) {
            this.signType = signType;
        }

        public void setSubsShopId(String subsShopId) {
            this.subsShopId = subsShopId;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * One ordered goods entry: its id, name and type as text, plus a list of attribute pairs.
         */
        public static class OrderDetailsBean {
            private String goodsId;
            private String goodsName;
            private String goodstype;
            /**
             * Null until set; each AttrinfoBean in it is a separate key/value pair, and nothing
             * here stops two entries from having the same key.
             */
            private List<AttrinfoBean> attrinfo;

            public List<AttrinfoBean> getAttrinfo() {
                return attrinfo;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodstype() {
                return goodstype;
            }

            public void setAttrinfo(List<AttrinfoBean> attrinfo) {
                this.attrinfo = attrinfo;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setGoodstype(String goodstype) {
                this.goodstype = goodstype;
            }

            /**
             * A single key and value, both text; finding a value by its key means scanning the
             * list, since no map is built here.
             */
            public static class AttrinfoBean {
                private String key;
                private String value;

                public String getKey() {
                    return key;
                }

                public String getValue() {
                    return value;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
