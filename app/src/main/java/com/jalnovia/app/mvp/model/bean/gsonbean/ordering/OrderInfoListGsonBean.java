/*
 * Carries a list of orders on a response type, nested three levels deep. The outer class holds
 * orderGoodsFormList. Each OrderGoodsFormListBean describes one order with its receiver, address,
 * amount, state and a RecDateBean time. Each order in turn holds a list of
 * ListOrderGoodsDetailFormBean line items with product, color, quantity and price. No class here
 * converts or computes anything, so orderAmount is kept as received and is not derived from the
 * items. Unlike the address entries, none of these classes is Parcelable.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.ordering;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * @Description:订单信息的bean
 */

public class OrderInfoListGsonBean extends HttpResponse{

    /**
     * Null until set. Each order inside is independent and may itself hold a null item list.
     */
    private List<OrderGoodsFormListBean> orderGoodsFormList;

    public List<OrderGoodsFormListBean> getOrderGoodsFormList() {
        return orderGoodsFormList;
    }

    public void setOrderGoodsFormList(List<OrderGoodsFormListBean> orderGoodsFormList) {
        this.orderGoodsFormList = orderGoodsFormList;
    }

    /**
     * Static nested, so it can be created on its own without an outer instance; the same holds for
     * its two nested classes.
     */
    public static class OrderGoodsFormListBean {

        private String consignee;
        /**
         * entityState appears on the order and again on each line item, and the two are held
         * independently.
         */
        private String entityState;
        private String note;
        /**
         * A primitive int, so an order with no count set reads 0. Nothing here checks it against
         * the size of listOrderGoodsDetailForm.
         */
        private int ocount;
        private String oprCode;
        /**
         * A String, unlike the double price of each line item, so the caller must parse a value
         * such as "3998.00" before any arithmetic.
         */
        private String orderAmount;
        private String orderId;
        private String payType;
        /**
         * A structured time rather than a single string; it keeps both the separate calendar
         * fields and the raw milliTime value.
         */
        private RecDateBean recDate;
        /**
         * receiver, receiverNum and shipAddress reuse the names of the address entry fields in
         * OrderAddressListGsonBean, but here they are plain strings with no link to those entries.
         */
        private String receiver;
        private String receiverNum;
        private String shipAddress;
        /**
         * state is an int while entityState is a String. They are separate fields, and nothing
         * here relates them.
         */
        private int state;
        private String storeId;
        private String wayId;
        /**
         * The line items of this order. It may be null, so callers should check it before taking
         * its size.
         */
        private List<ListOrderGoodsDetailFormBean> listOrderGoodsDetailForm;

        public String getConsignee() {
            return consignee;
        }

        public String getEntityState() {
            return entityState;
        }

        /**
         * Returns the field's own list reference, so changes made through it are seen by every
         * holder of this order.
         */
        public List<ListOrderGoodsDetailFormBean> getListOrderGoodsDetailForm() {
            return listOrderGoodsDetailForm;
        }


        public String getNote() {
            return note;
        }

        public int getOcount() {
            return ocount;
        }

        public String getOprCode() {
            return oprCode;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPayType() {
            return payType;
        }

        public RecDateBean getRecDate() {
            return recDate;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getReceiverNum() {
            return receiverNum;
        }

        public String getShipAddress() {
            return shipAddress;
        }

        public int getState() {
            return state;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getWayId() {
            return wayId;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public void setEntityState(String entityState) {
            this.entityState = entityState;
        }

        public void setListOrderGoodsDetailForm(List<ListOrderGoodsDetailFormBean> listOrderGoodsDetailForm) {
            this.listOrderGoodsDetailForm = listOrderGoodsDetailForm;
        }


        public void setNote(String note) {
            this.note = note;
        }

        public void setOcount(int ocount) {
            this.ocount = ocount;
        }

        public void setOprCode(String oprCode) {
            this.oprCode = oprCode;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setRecDate(RecDateBean recDate) {
            this.recDate = recDate;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public void setReceiverNum(String receiverNum) {
            this.receiverNum = receiverNum;
        }

        public void setShipAddress(String shipAddress) {
            this.shipAddress = shipAddress;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setWayId(String wayId) {
            this.wayId = wayId;
        }

        /**
         * The time is split into separate primitive fields, so any field not set reads 0 instead
         * of null. The fields are not checked against each other or against milliTime.
         */
        public static class RecDateBean {

            private int day;
            private int dayOfWeek;
            private int dayOfYear;
            private int hour;
            /**
             * The only long field: a value such as 1500000000000 would overflow the int used by
             * the other fields, whose maximum is 2147483647.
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

        /**
         * One line item with quantity num and unit price. A line total such as 1999.5 × 2 = 3999.0
         * is not computed here and is left to the caller.
         */
        public static class ListOrderGoodsDetailFormBean {

            private String brandId;
            private String brandName;
            private String entityState;
            private int num;
            private String phoneColorId;
            private String phoneColorName;
            private String phoneId;
            private String phoneName;
            /**
             * A double, unlike orderAmount. Sums of doubles carry binary rounding (0.1 + 0.2
             * yields 0.30000000000000004), so a total built from this field may need formatting
             * for display.
             */
            private double price;
            private String shippre;
            /**
             * A String held separately from the order-level orderId; nothing here ties the two
             * together.
             */
            private String timesOrderId;
            private String tpicUrl;

            public String getBrandId() {
                return brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getEntityState() {
                return entityState;
            }

            /**
             * A primitive int quantity, so an item with no num set reads 0.
             */
            public int getNum() {
                return num;
            }

            public String getPhoneColorId() {
                return phoneColorId;
            }

            public String getPhoneColorName() {
                return phoneColorName;
            }

            public String getPhoneId() {
                return phoneId;
            }

            public String getPhoneName() {
                return phoneName;
            }

            public double getPrice() {
                return price;
            }

            public String getShippre() {
                return shippre;
            }

            public String getTimesOrderId() {
                return timesOrderId;
            }

            public String getTpicUrl() {
                return tpicUrl;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public void setEntityState(String entityState) {
                this.entityState = entityState;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setPhoneColorId(String phoneColorId) {
                this.phoneColorId = phoneColorId;
            }

            public void setPhoneColorName(String phoneColorName) {
                this.phoneColorName = phoneColorName;
            }

            public void setPhoneId(String phoneId) {
                this.phoneId = phoneId;
            }

            public void setPhoneName(String phoneName) {
                this.phoneName = phoneName;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setShippre(String shippre) {
                this.shippre = shippre;
            }

            public void setTimesOrderId(String timesOrderId) {
                this.timesOrderId = timesOrderId;
            }

            public void setTpicUrl(String tpicUrl) {
                this.tpicUrl = tpicUrl;
            }
        }
    }
}
