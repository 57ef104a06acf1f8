/*
 * Describes one page of stock-in records: top-level paging counters, plus a list of record beans
 * that each hold their own list of item lines. Values come in through the setters, or whatever
 * fills the fields, and leave through the getters unchanged; nothing is computed or validated.
 * Field names mirror the keys in the sample JSON in the class comments, so renaming a field breaks
 * that match for any binding by field name. The three types nest as response, record and item, and
 * the list at each level stays null when its key is absent.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.erp;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * 查询入库记录
 */
public class QueryStockInRecordsGsonBean extends HttpResponse {

    /**
     * pageNo : 0
     * pageSize : 0
     * totalPage : 0
     * queryStockInRecordsResVOList : [{"code":"string","message":"string","comeInShopName":"string","inboundType":"string","operatorName":"string","orderNo":"string","reqNo":"string","stockInTime":"string","supplier":"string","totalAmount":"string","messageBody":{},"data":[{"productType":0,"orderNo":"string","smallMobileImgrl":"string","bigMobileImgrl":"string","categoryId":"string","fullName":"string","comeInShopName":"string","stockInNum":0,"unitPrice":0,"supplier":"string"}]}]
     */

    private int pageNo;
    /**
     * pageSize and totalPage are primitives, so an absent key leaves them at 0 rather than null,
     * and a real 0 cannot be told apart from a missing value.
     */
    private int pageSize;
    private int totalPage;
    /**
     * Stays null when nothing sets it, so callers must guard before iterating over the records.
     */
    private List<QueryStockInRecordsResVOListBean> queryStockInRecordsResVOList;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * bean.
     */
    public List<QueryStockInRecordsResVOListBean> getQueryStockInRecordsResVOList() {
        return queryStockInRecordsResVOList;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through the getter.
     */
    public void setQueryStockInRecordsResVOList(List<QueryStockInRecordsResVOListBean> queryStockInRecordsResVOList) {
        this.queryStockInRecordsResVOList = queryStockInRecordsResVOList;
    }

    /**
     * One stock-in record: header strings such as order number, request number, supplier, operator
     * and time, plus its item lines in data.
     */
    public static class QueryStockInRecordsResVOListBean {
        /**
         * code : string
         * message : string
         * comeInShopName : string
         * inboundType : string
         * operatorName : string
         * orderNo : string
         * reqNo : string
         * stockInTime : string
         * supplier : string
         * totalAmount : string
         * messageBody : {}
         * data : [{"productType":0,"orderNo":"string","smallMobileImgrl":"string","bigMobileImgrl":"string","categoryId":"string","fullName":"string","comeInShopName":"string","stockInNum":0,"unitPrice":0,"supplier":"string"}]
         */

        private String code;
        /**
         * code and message belong to this record alone; each record in the list can carry
         * different values.
         */
        private String message;
        private String comeInShopName;
        private String inboundType;
        private String operatorName;
        private String orderNo;
        private String reqNo;
        /**
         * stockInTime is kept as raw text, with no parsing or format check here.
         */
        private String stockInTime;
        private String supplier;
        /**
         * totalAmount is a String, so it must be parsed before any arithmetic, and it is not
         * summed from the items in data.
         */
        private String totalAmount;
        /**
         * Typed Object because the sample shows only an empty object, so callers must check its
         * runtime type before reading it.
         */
        private Object messageBody;
        /**
         * Item lines of this record, null when absent, and returned by the getter as the same list
         * object.
         */
        private List<DataBean> data;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getComeInShopName() {
            return comeInShopName;
        }

        public String getInboundType() {
            return inboundType;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getReqNo() {
            return reqNo;
        }

        public String getStockInTime() {
            return stockInTime;
        }

        public String getSupplier() {
            return supplier;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        /**
         * Returns whatever object was stored, with no type conversion.
         */
        public Object getMessageBody() {
            return messageBody;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setComeInShopName(String comeInShopName) {
            this.comeInShopName = comeInShopName;
        }

        public void setInboundType(String inboundType) {
            this.inboundType = inboundType;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setReqNo(String reqNo) {
            this.reqNo = reqNo;
        }

        public void setStockInTime(String stockInTime) {
            this.stockInTime = stockInTime;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setMessageBody(Object messageBody) {
            this.messageBody = messageBody;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One item line in a stock-in record. This DataBean is a different class from the DataBean
         * nested in the stock-out records bean, so code that uses both needs qualified names.
         */
        public static class DataBean {
            /**
             * productType : 0
             * orderNo : string
             * smallMobileImgrl : string
             * bigMobileImgrl : string
             * categoryId : string
             * fullName : string
             * comeInShopName : string
             * stockInNum : 0
             * unitPrice : 0
             * supplier : string
             */

            private int productType;
            private String orderNo;
            /**
             * smallMobileImgrl and bigMobileImgrl are plain strings stored with no check on their
             * form.
             */
            private String smallMobileImgrl;
            private String bigMobileImgrl;
            private String categoryId;
            private String fullName;
            private String comeInShopName;
            /**
             * stockInNum is an int count that reads as 0 when absent.
             */
            private int stockInNum;
            /**
             * unitPrice is a double, so sums carry binary floating-point rounding; for example,
             * 0.1 + 0.2 yields 0.30000000000000004.
             */
            private double unitPrice;
            /**
             * supplier and comeInShopName repeat per item the fields of the same name on the
             * record, and nothing here keeps the two in agreement.
             */
            private String supplier;

            public int getProductType() {
                return productType;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getSmallMobileImgrl() {
                return smallMobileImgrl;
            }

            public String getBigMobileImgrl() {
                return bigMobileImgrl;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public String getFullName() {
                return fullName;
            }

            public String getComeInShopName() {
                return comeInShopName;
            }

            public int getStockInNum() {
                return stockInNum;
            }

            /**
             * Returns the primitive double, which is 0.0 when the key was absent.
             */
            public double getUnitPrice() {
                return unitPrice;
            }

            public String getSupplier() {
                return supplier;
            }

            public void setProductType(int productType) {
                this.productType = productType;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setSmallMobileImgrl(String smallMobileImgrl) {
                this.smallMobileImgrl = smallMobileImgrl;
            }

            public void setBigMobileImgrl(String bigMobileImgrl) {
                this.bigMobileImgrl = bigMobileImgrl;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public void setComeInShopName(String comeInShopName) {
                this.comeInShopName = comeInShopName;
            }

            public void setStockInNum(int stockInNum) {
                this.stockInNum = stockInNum;
            }

            public void setUnitPrice(double unitPrice) {
                this.unitPrice = unitPrice;
            }

            public void setSupplier(String supplier) {
                this.supplier = supplier;
            }
        }
    }
}
