/*
 * Holds the parsed result of a paged work-order query: the outer response wraps one
 * OrderResponeBean, which carries paging counters, its own result code and message, and a list of
 * OrderListBean rows. Each row holds text fields for customer, installation, fee and payment
 * details, plus two nested time objects made of broken-down date parts. Nothing here computes or
 * validates anything. Every setter stores its argument as given and every getter returns the
 * stored value, so data enters through setters or field filling and leaves through the getters.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单查询实体类
 *
 */

public class QueryOrdersGsonBean extends HttpResponse {


    /**
     * Null until it is set or filled from input, so callers must check for null before reaching
     * the nested counters and list.
     */
    private OrderResponeBean orderRespone;

    public OrderResponeBean getOrderRespone() {
        return orderRespone;
    }

    public void setOrderRespone(OrderResponeBean orderRespone) {
        this.orderRespone = orderRespone;
    }

    /**
     * A non-static inner class, so code that creates one by hand needs an enclosing
     * QueryOrdersGsonBean instance, written outer.new OrderResponeBean(). It groups the paging
     * data with the row list. When the object is filled by field-name matching, the field names
     * act as the keys, so renaming a field changes what is read.
     */
    public class OrderResponeBean {

        /**
         * The four paging counters default to 0 when never set, and the class keeps no link
         * between them. For example, with totalCount 45 and pageSize 20, a ceiling division would
         * give 3 pages, but totalPages only holds whatever value was stored, so paging code should
         * read it rather than assume it agrees.
         */
        private int pageNo;
        private int pageSize;
        /**
         * A result code and message carried inside this nested object itself; both stay null
         * unless they are supplied.
         */
        private String retCode;
        private String retMsg;
        private int totalCount;
        private int totalPages;
        /**
         * Starts as an empty ArrayList when the object is built through its constructor, so a
         * hand-built instance can be iterated at once. setOrderList replaces the reference
         * outright, and passing null leaves the field null.
         */
        private List<OrderListBean> orderList=new ArrayList<>();

        /**
         * Returns the stored list itself rather than a copy, so adding or removing through the
         * result changes this object's rows.
         */
        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public String getRetCode() {
            return retCode;
        }

        public String getRetMsg() {
            return retMsg;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setRetCode(String retCode) {
            this.retCode = retCode;
        }

        public void setRetMsg(String retMsg) {
            this.retMsg = retMsg;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        /**
         * One work-order row, again a non-static inner class, created as response.new
         * OrderListBean(). Most fields are Strings, including amounts and flags, so callers parse
         * them and must handle null or non-numeric text themselves. Four time fields are typed
         * Object, and two are nested time objects.
         */
        public  class OrderListBean {

            private String areaCode;
            private String balanceStauts;
            private String bindMobile;
            private String branch;
            private String branchCHannel;
            private String channel;
            private String crmOrderId;
            private String custName;
            private String customerId;
            private String entityState;
            /**
             * Typed Object, like refundTime, rollbackTime and submitPayTime, so it can hold
             * whatever value the source supplies, null included; callers must check the runtime
             * type before casting it.
             */
            private Object finishPayTime;
            private String installAdder;
            private String installTime;
            /**
             * A String rather than a boolean, so any comparison against an expected flag value is
             * written by the caller and must cope with null.
             */
            private String isCanPay;
            private String kdAccount;
            private String linkMobile;
            private String merchantCode;
            private String operId;
            private String orderDes;
            private String orderId;
            private String orderName;
            private String orderStauts;
            /**
             * A broken-down time object that is null unless supplied, so reading its parts needs a
             * null check first.
             */
            private OrderSubmitTimeBean orderSubmitTime;
            private String orderTime;
            private String orderType;
            private String otherFee;
            private String otherFeeIds;
            private String payStatus;
            private String payWay;
            /**
             * Amounts such as price, otherFee and givingFee are stored as text, so arithmetic on
             * them needs parsing. Parsing fails on bad input: Double.parseDouble(null) throws
             * NullPointerException, and Double.parseDouble("abc") throws NumberFormatException.
             */
            private String price;
            private Object refundTime;
            private Object rollbackTime;
            private String sid;
            private String solutionId;
            private Object submitPayTime;
            private String submitTimes;
            private String broadSpeed;
            private String errorMsg;
            private String givingFee;
            private String givingMobile;
            /**
             * A second nested time object with the same layout as orderSubmitTime; it is likewise
             * null until supplied.
             */
            private HandleTimeBean handleTime;

            public String getAreaCode() {
                return areaCode;
            }

            public String getBalanceStauts() {
                return balanceStauts;
            }

            public String getBindMobile() {
                return bindMobile;
            }

            public String getBranch() {
                return branch;
            }

            public String getBranchCHannel() {
                return branchCHannel;
            }

            public String getBroadSpeed() {
                return broadSpeed;
            }

            public String getChannel() {
                return channel;
            }

            public String getCrmOrderId() {
                return crmOrderId;
            }

            public String getCustName() {
                return custName;
            }

            public String getCustomerId() {
                return customerId;
            }

            public String getEntityState() {
                return entityState;
            }

            public String getErrorMsg() {
                return errorMsg;
            }

            /**
             * Returns the raw Object as stored; no conversion to a date happens here.
             */
            public Object getFinishPayTime() {
                return finishPayTime;
            }

            public String getGivingFee() {
                return givingFee;
            }

            public String getGivingMobile() {
                return givingMobile;
            }

            public HandleTimeBean getHandleTime() {
                return handleTime;
            }

            public String getInstallAdder() {
                return installAdder;
            }

            public String getInstallTime() {
                return installTime;
            }

            public String getIsCanPay() {
                return isCanPay;
            }

            public String getKdAccount() {
                return kdAccount;
            }

            public String getLinkMobile() {
                return linkMobile;
            }

            public String getMerchantCode() {
                return merchantCode;
            }

            public String getOperId() {
                return operId;
            }

            public String getOrderDes() {
                return orderDes;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getOrderName() {
                return orderName;
            }

            public String getOrderStauts() {
                return orderStauts;
            }

            public OrderSubmitTimeBean getOrderSubmitTime() {
                return orderSubmitTime;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public String getOrderType() {
                return orderType;
            }

            public String getOtherFee() {
                return otherFee;
            }

            public String getOtherFeeIds() {
                return otherFeeIds;
            }

            public String getPayStatus() {
                return payStatus;
            }

            public String getPayWay() {
                return payWay;
            }

            public String getPrice() {
                return price;
            }

            public Object getRefundTime() {
                return refundTime;
            }

            public Object getRollbackTime() {
                return rollbackTime;
            }

            public String getSid() {
                return sid;
            }

            public String getSolutionId() {
                return solutionId;
            }

            public Object getSubmitPayTime() {
                return submitPayTime;
            }

            public String getSubmitTimes() {
                return submitTimes;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public void setBalanceStauts(String balanceStauts) {
                this.balanceStauts = balanceStauts;
            }

            public void setBindMobile(String bindMobile) {
                this.bindMobile = bindMobile;
            }

            public void setBranch(String branch) {
                this.branch = branch;
            }

            public void setBranchCHannel(String branchCHannel) {
                this.branchCHannel = branchCHannel;
            }

            public void setBroadSpeed(String broadSpeed) {
                this.broadSpeed = broadSpeed;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public void setCrmOrderId(String crmOrderId) {
                this.crmOrderId = crmOrderId;
            }

            public void setCustName(String custName) {
                this.custName = custName;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }

            public void setEntityState(String entityState) {
                this.entityState = entityState;
            }

            public void setErrorMsg(String errorMsg) {
                this.errorMsg = errorMsg;
            }

            public void setFinishPayTime(Object finishPayTime) {
                this.finishPayTime = finishPayTime;
            }

            public void setGivingFee(String givingFee) {
                this.givingFee = givingFee;
            }

            public void setGivingMobile(String givingMobile) {
                this.givingMobile = givingMobile;
            }

            /**
             * Stores the reference it is given, so later changes made through that HandleTimeBean
             * also show up in this row.
             */
            public void setHandleTime(HandleTimeBean handleTime) {
                this.handleTime = handleTime;
            }

            public void setInstallAdder(String installAdder) {
                this.installAdder = installAdder;
            }

            public void setInstallTime(String installTime) {
                this.installTime = installTime;
            }

            public void setIsCanPay(String isCanPay) {
                this.isCanPay = isCanPay;
            }

            public void setKdAccount(String kdAccount) {
                this.kdAccount = kdAccount;
            }

            public void setLinkMobile(String linkMobile) {
                this.linkMobile = linkMobile;
            }

            public void setMerchantCode(String merchantCode) {
                this.merchantCode = merchantCode;
            }

            public void setOperId(String operId) {
                this.operId = operId;
            }

            public void setOrderDes(String orderDes) {
                this.orderDes = orderDes;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setOrderName(String orderName) {
                this.orderName = orderName;
            }

            public void setOrderStauts(String orderStauts) {
                this.orderStauts = orderStauts;
            }

            public void setOrderSubmitTime(OrderSubmitTimeBean orderSubmitTime) {
                this.orderSubmitTime = orderSubmitTime;
            }

            public void setOrderTime(String orderTime) {
                this.orderTime = orderTime;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public void setOtherFee(String otherFee) {
                this.otherFee = otherFee;
            }

            public void setOtherFeeIds(String otherFeeIds) {
                this.otherFeeIds = otherFeeIds;
            }

            public void setPayStatus(String payStatus) {
                this.payStatus = payStatus;
            }

            public void setPayWay(String payWay) {
                this.payWay = payWay;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setRefundTime(Object refundTime) {
                this.refundTime = refundTime;
            }

            public void setRollbackTime(Object rollbackTime) {
                this.rollbackTime = rollbackTime;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public void setSolutionId(String solutionId) {
                this.solutionId = solutionId;
            }

            public void setSubmitPayTime(Object submitPayTime) {
                this.submitPayTime = submitPayTime;
            }

            public void setSubmitTimes(String submitTimes) {
                this.submitTimes = submitTimes;
            }

            /**
             * A non-static inner class of OrderListBean, so creating one needs a row instance,
             * written row.new OrderSubmitTimeBean(). It stores date parts and a millisecond count
             * as independent fields, with no conversion between them.
             */
            public class OrderSubmitTimeBean {

                /**
                 * Every int part defaults to 0 when never set, and callers cannot tell that apart
                 * from a supplied 0.
                 */
                private int day;
                private int dayOfWeek;
                private int dayOfYear;
                private int hour;
                /**
                 * Kept as long because millisecond counts of timestamp size overflow int. A value
                 * such as 1,500,000,000,000 is far above Integer.MAX_VALUE (2,147,483,647) and
                 * would wrap if narrowed.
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
                 * Stores the count alone and does not recompute year, month, day or the other
                 * parts, so code that changes one must set the others to agree.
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

            /**
             * Has the same eleven fields and accessors as OrderSubmitTimeBean but is a separate
             * type, so a value of one cannot be assigned to the other; copying needs each field
             * set by hand.
             */
            public class HandleTimeBean {

                private int day;
                private int dayOfWeek;
                private int dayOfYear;
                private int hour;
                /**
                 * Long for the same reason as in OrderSubmitTimeBean: a millisecond count past
                 * 2,147,483,647 does not fit in an int.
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
                 * Like every setter here, it does no range check, so a zero or negative count is
                 * stored as given.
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
}
