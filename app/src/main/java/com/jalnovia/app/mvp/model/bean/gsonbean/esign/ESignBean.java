/*
 * Wraps two objects inside one response that also carries the fields inherited from HttpResponse.
 * The first is an ESignInfoBean of string fields with a nested BussinessDateBean of calendar
 * numbers. The second is a SignRecordBean of string fields plus one int and one untyped value.
 * Every getter and setter here only reads or assigns its own field, and nothing is validated,
 * converted or derived from another field. The nested types are static, so each can be created on
 * its own without an outer ESignBean.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.esign;

import com.app.jaf.nohttp.HttpResponse;

/**
 * 电子签名返回实体类
 */

public class ESignBean extends HttpResponse {

    /**
     * Stays null until setESignInfo is called, so callers must check it before reading nested
     * values.
     */
    private ESignInfoBean eSignInfo;
    /**
     * Likewise null until setSignRecord assigns it; it is independent of eSignInfo, and either one
     * may be present without the other.
     */
    private SignRecordBean signRecord;

    /**
     * Returns the stored reference itself, so changes made through it are visible to every holder
     * of this ESignBean.
     */
    public ESignInfoBean getESignInfo() {
        return eSignInfo;
    }

    public void setESignInfo(ESignInfoBean eSignInfo) {
        this.eSignInfo = eSignInfo;
    }

    public SignRecordBean getSignRecord() {
        return signRecord;
    }

    public void setSignRecord(SignRecordBean signRecord) {
        this.signRecord = signRecord;
    }



    /**
     * Plain holder whose fields are all strings except bussinessDate; no field is checked for
     * format or length, so idCard or mobile keep whatever text was set.
     */
    public static class ESignInfoBean {

        private String customerName;
        private String idCard;
        private String mobile;
        private String businessMemo;
        private String areaCode;
        private String systemCode;
        private String imageSystemId;
        private String businessType;
        private String entityState;
        private String businessId;
        private String unionPrint;
        private String recordMemo;
        private String ext1;
        private String optName;
        private String ext2;
        private String optCode;
        private String ext3;
        private String businessContext;
        private String authType;
        /**
         * The only structured member; it is null until set, and a null here is separate from a
         * BussinessDateBean whose numbers are all zero.
         */
        private BussinessDateBean bussinessDate;
        private String delProductId;
        private String delProductName;
        private String addProductId;
        private String addProductName;
        /**
         * The five fields from delProductId down to this one have getters and setters but are left
         * out of toString.
         */
        private String gongdanid;

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getBusinessMemo() {
            return businessMemo;
        }

        public void setBusinessMemo(String businessMemo) {
            this.businessMemo = businessMemo;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getSystemCode() {
            return systemCode;
        }

        public void setSystemCode(String systemCode) {
            this.systemCode = systemCode;
        }

        public String getImageSystemId() {
            return imageSystemId;
        }

        public void setImageSystemId(String imageSystemId) {
            this.imageSystemId = imageSystemId;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public String getEntityState() {
            return entityState;
        }

        public void setEntityState(String entityState) {
            this.entityState = entityState;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getUnionPrint() {
            return unionPrint;
        }

        public void setUnionPrint(String unionPrint) {
            this.unionPrint = unionPrint;
        }

        public String getRecordMemo() {
            return recordMemo;
        }

        public void setRecordMemo(String recordMemo) {
            this.recordMemo = recordMemo;
        }

        public String getExt1() {
            return ext1;
        }

        public void setExt1(String ext1) {
            this.ext1 = ext1;
        }

        public String getOptName() {
            return optName;
        }

        public void setOptName(String optName) {
            this.optName = optName;
        }

        public String getExt2() {
            return ext2;
        }

        public void setExt2(String ext2) {
            this.ext2 = ext2;
        }

        public String getOptCode() {
            return optCode;
        }

        public void setOptCode(String optCode) {
            this.optCode = optCode;
        }

        public String getExt3() {
            return ext3;
        }

        public void setExt3(String ext3) {
            this.ext3 = ext3;
        }

        public String getBusinessContext() {
            return businessContext;
        }

        public void setBusinessContext(String businessContext) {
            this.businessContext = businessContext;
        }

        public String getAuthType() {
            return authType;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public BussinessDateBean getBussinessDate() {
            return bussinessDate;
        }

        public void setBussinessDate(BussinessDateBean bussinessDate) {
            this.bussinessDate = bussinessDate;
        }

        public String getDelProductId() {
            return delProductId;
        }

        public void setDelProductId(String delProductId) {
            this.delProductId = delProductId;
        }

        public String getDelProductName() {
            return delProductName;
        }

        public void setDelProductName(String delProductName) {
            this.delProductName = delProductName;
        }

        public String getAddProductId() {
            return addProductId;
        }

        public void setAddProductId(String addProductId) {
            this.addProductId = addProductId;
        }

        public String getAddProductName() {
            return addProductName;
        }

        public void setAddProductName(String addProductName) {
            this.addProductName = addProductName;
        }

        public String getGongdanid() {
            return gongdanid;
        }

        public void setGongdanid(String gongdanid) {
            this.gongdanid = gongdanid;
        }



        /**
         * Only nineteen of the twenty-five fields are printed; bussinessDate, the four add and del
         * product fields and gongdanid never appear, so a debug string cannot show them.
         */
        @Override
        public String toString() {
            // Each value is wrapped in single quotes through string concatenation, so a null field
            // prints as the text null in quotes. For example, with only customerName set to A, the
            // output begins ESignInfoBean{customerName='A', idCard='null'. The field order here
            // also differs from the declaration order, with businessId and mobile placed last.
            return "ESignInfoBean{" +
                    "customerName='" + customerName + '\'' +
                    ", idCard='" + idCard + '\'' +
                    ", businessMemo='" + businessMemo + '\'' +
                    ", areaCode='" + areaCode + '\'' +
                    ", systemCode='" + systemCode + '\'' +
                    ", imageSystemId='" + imageSystemId + '\'' +
                    ", businessType='" + businessType + '\'' +
                    ", entityState='" + entityState + '\'' +
                    ", unionPrint='" + unionPrint + '\'' +
                    ", recordMemo='" + recordMemo + '\'' +
                    ", ext1='" + ext1 + '\'' +
                    ", optName='" + optName + '\'' +
                    ", ext2='" + ext2 + '\'' +
                    ", optCode='" + optCode + '\'' +
                    ", ext3='" + ext3 + '\'' +
                    ", businessContext='" + businessContext + '\'' +
                    ", authType='" + authType + '\'' +
                    ", businessId='" + businessId + '\'' +
                    ", mobile='" + mobile + '\'' +
                    '}';
        }

        /**
         * Holds calendar parts as separate numbers, and each setter assigns only its own field. So
         * setting milliTime does not update year, month or day, and the fields can disagree unless
         * every one of them is set together.
         */
        public static class BussinessDateBean {

            /**
             * Primitive fields default to 0, so an instance that was never filled reports year 0
             * and a milliTime of 0 instead of null, and there is no way to tell an unset field
             * from a real zero.
             */
            private int year;
            private int month;
            private int weekOfYear;
            private int weekOfMonth;
            private int dayOfYear;
            private int dayOfWeek;
            /**
             * Kept as long because an int holds at most 2,147,483,647, which in milliseconds is
             * only about 24.8 days; a time counted in milliseconds would overflow an int.
             */
            private long milliTime;
            private int day;
            private int hour;
            private int minute;
            private int second;

            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }

            public int getMonth() {
                return month;
            }

            public void setMonth(int month) {
                this.month = month;
            }

            public int getWeekOfYear() {
                return weekOfYear;
            }

            public void setWeekOfYear(int weekOfYear) {
                this.weekOfYear = weekOfYear;
            }

            public int getWeekOfMonth() {
                return weekOfMonth;
            }

            public void setWeekOfMonth(int weekOfMonth) {
                this.weekOfMonth = weekOfMonth;
            }

            public int getDayOfYear() {
                return dayOfYear;
            }

            public void setDayOfYear(int dayOfYear) {
                this.dayOfYear = dayOfYear;
            }

            public int getDayOfWeek() {
                return dayOfWeek;
            }

            public void setDayOfWeek(int dayOfWeek) {
                this.dayOfWeek = dayOfWeek;
            }

            public long getMilliTime() {
                return milliTime;
            }

            /**
             * Stores the value exactly as given; the separate year, day, hour and other fields are
             * not recomputed from it.
             */
            public void setMilliTime(long milliTime) {
                this.milliTime = milliTime;
            }

            public int getDay() {
                return day;
            }

            public void setDay(int day) {
                this.day = day;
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

            public int getSecond() {
                return second;
            }

            public void setSecond(int second) {
                this.second = second;
            }
        }
    }


    /**
     * Holder of the signing record returned alongside ESignInfoBean. It is mostly strings, with
     * issucceed as a primitive int and orderTime left untyped.
     */
    public static class SignRecordBean {

        /**
         * Separate from ESignInfoBean.businessId; nothing here keeps the two values equal.
         */
        private String businessId;
        private String sid;
        private String entityState;
        private String crmoperId;
        private String storeId;
        private String employeeId;
        private String custNumber;
        private String custName;
        private String orderId;
        private String orderType;
        /**
         * Declared as Object, so it keeps whatever value is assigned in whatever type it has.
         * Callers must check its runtime type before casting it.
         */
        private Object orderTime;
        private String imageUrl;
        private String pdfUrl;
        /**
         * An int, so it reads 0 when never set, and 0 cannot be told apart from an explicit 0.
         */
        private int issucceed;
        private String wayId;

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getEntityState() {
            return entityState;
        }

        public void setEntityState(String entityState) {
            this.entityState = entityState;
        }

        public String getCrmoperId() {
            return crmoperId;
        }

        public void setCrmoperId(String crmoperId) {
            this.crmoperId = crmoperId;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public String getCustNumber() {
            return custNumber;
        }

        public void setCustNumber(String custNumber) {
            this.custNumber = custNumber;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        /**
         * Returns the untyped value unchanged; a String cast fails with ClassCastException if a
         * number or another object was stored.
         */
        public Object getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(Object orderTime) {
            this.orderTime = orderTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public void setPdfUrl(String pdfUrl) {
            this.pdfUrl = pdfUrl;
        }

        /**
         * Returns the raw int; no constant or boolean mapping is defined here for its values.
         */
        public int getIssucceed() {
            return issucceed;
        }

        /**
         * Accepts any int without a range check.
         */
        public void setIssucceed(int issucceed) {
            this.issucceed = issucceed;
        }

        public String getWayId() {
            return wayId;
        }

        /**
         * Like every setter here, it only assigns the field and stores null or empty text as
         * given.
         */
        public void setWayId(String wayId) {
            this.wayId = wayId;
        }
    }
}
