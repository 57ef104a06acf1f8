/*
 * Describes one page of stock-out records: paging counters plus a list of records, each with
 * customer and supplier details, a sale total, a time and its own item lines. Getters and setters
 * read and write the fields directly, with nothing derived or validated. Field names mirror the
 * sample JSON keys in the class comments, spellings included, so renaming a field breaks that
 * match. Times and money are Strings here, unlike the detail bean, which keeps stockOutTime as a
 * long.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.erp;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * 查询出库记录
 */
public class QueryStockOutRecordsGsonBean extends HttpResponse {

    /**
     * pageNo : 0
     * pageSize : 0
     * totalPage : 0
     * totalRecords : 0
     * queryStockOutRecordResVOList : [{"code":"string","message":"string","customerLinktel":"string","customerName":"string","operatorName":"string","orderNo":"string","reqNo":"string","saleAmtTotal":"string","stockOutTime":"string","data":[{"bigMobileImgrl":"string","categoryId":"string","fullName":"string","productType":0,"refundQuantity":0,"stockOutNum":0,"outboundPrice":"string","totalPrice":"string","outboundType":"string","smallMobileImgrl":"string"}],"contactWay":0,"supplierId":"string","supplierName":"string","supplierLinkman":"string","supplierLinktel":"string"}]
     */

    private int pageNo;
    /**
     * The paging counters are primitives, so absent keys read as 0.
     */
    private int pageSize;
    private int totalPage;
    private int totalRecords;
    /**
     * Record list; null when absent.
     */
    private List<QueryStockOutRecordResVOListBean> queryStockOutRecordResVOList;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    /**
     * Returns the same list object, so changes made through it reach this bean.
     */
    public List<QueryStockOutRecordResVOListBean> getQueryStockOutRecordResVOList() {
        return queryStockOutRecordResVOList;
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

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    /**
     * Keeps the caller's reference rather than copying the list.
     */
    public void setQueryStockOutRecordResVOList(List<QueryStockOutRecordResVOListBean> queryStockOutRecordResVOList) {
        this.queryStockOutRecordResVOList = queryStockOutRecordResVOList;
    }

    /**
     * One stock-out record. It carries both customer and supplier fields, all optional strings,
     * and any of them may be null.
     */
    public static class QueryStockOutRecordResVOListBean {
        /**
         * code : string
         * message : string
         * customerLinktel : string
         * customerName : string
         * operatorName : string
         * orderNo : string
         * reqNo : string
         * saleAmtTotal : string
         * stockOutTime : string
         * data : [{"bigMobileImgrl":"string","categoryId":"string","fullName":"string","productType":0,"refundQuantity":0,"stockOutNum":0,"outboundPrice":"string","totalPrice":"string","outboundType":"string","smallMobileImgrl":"string"}]
         * contactWay : 0
         * supplierId : string
         * supplierName : string
         * supplierLinkman : string
         * supplierLinktel : string
         */

        private String code;
        /**
         * code and message belong to this record alone, separate from those of every other record
         * in the list.
         */
        private String message;
        private String customerLinktel;
        private String customerName;
        private String operatorName;
        private String orderNo;
        private String reqNo;
        /**
         * saleAmtTotal is text and is not summed from the item lines.
         */
        private String saleAmtTotal;
        /**
         * stockOutTime is a String here, so it needs parsing before any comparison by time.
         */
        private String stockOutTime;
        /**
         * contactWay is an int that is 0 when absent, and its values are not interpreted here.
         */
        private int contactWay;
        private String supplierId;
        private String supplierName;
        private String supplierLinkman;
        /**
         * The supplier fields are independent strings, and nothing links supplierId to the name or
         * contact fields.
         */
        private String supplierLinktel;
        /**
         * Item lines of this record; null when absent.
         */
        private List<DataBean> data;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getCustomerLinktel() {
            return customerLinktel;
        }

        public String getCustomerName() {
            return customerName;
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

        public String getSaleAmtTotal() {
            return saleAmtTotal;
        }

        public String getStockOutTime() {
            return stockOutTime;
        }

        /**
         * Returns 0 when the key was absent.
         */
        public int getContactWay() {
            return contactWay;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getSupplierLinkman() {
            return supplierLinkman;
        }

        public String getSupplierLinktel() {
            return supplierLinktel;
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

        public void setCustomerLinktel(String customerLinktel) {
            this.customerLinktel = customerLinktel;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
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

        public void setSaleAmtTotal(String saleAmtTotal) {
            this.saleAmtTotal = saleAmtTotal;
        }

        public void setStockOutTime(String stockOutTime) {
            this.stockOutTime = stockOutTime;
        }

        public void setContactWay(int contactWay) {
            this.contactWay = contactWay;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public void setSupplierLinkman(String supplierLinkman) {
            this.supplierLinkman = supplierLinkman;
        }

        public void setSupplierLinktel(String supplierLinktel) {
            this.supplierLinktel = supplierLinktel;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One item line of a stock-out record. It is a different class from the DataBean nested in
         * the stock-in records bean, so code that uses both needs qualified names, and it has no
         * imei field, unlike the detail lines.
         */
        public static class DataBean {
            /**
             * bigMobileImgrl : string
             * categoryId : string
             * fullName : string
             * productType : 0
             * refundQuantity : 0
             * stockOutNum : 0
             * outboundPrice : string
             * totalPrice : string
             * outboundType : string
             * smallMobileImgrl : string
             */

            private String bigMobileImgrl;
            private String categoryId;
            private String fullName;
            private int productType;
            /**
             * refundQuantity and stockOutNum are ints that default to 0, and nothing here keeps
             * refundQuantity at or below stockOutNum.
             */
            private int refundQuantity;
            private int stockOutNum;
            /**
             * outboundPrice and totalPrice are Strings, and totalPrice is not derived here; for
             * example, a caller parsing "30" and multiplying by a stockOutNum of 2 gets 60 to
             * compare against it.
             */
            private String outboundPrice;
            private String totalPrice;
            /**
             * outboundType is free text with no set of allowed values enforced here.
             */
            private String outboundType;
            private String smallMobileImgrl;

            public String getBigMobileImgrl() {
                return bigMobileImgrl;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public String getFullName() {
                return fullName;
            }

            public int getProductType() {
                return productType;
            }

            public int getRefundQuantity() {
                return refundQuantity;
            }

            /**
             * Returns the primitive count.
             */
            public int getStockOutNum() {
                return stockOutNum;
            }

            public String getOutboundPrice() {
                return outboundPrice;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public String getOutboundType() {
                return outboundType;
            }

            public String getSmallMobileImgrl() {
                return smallMobileImgrl;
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

            public void setProductType(int productType) {
                this.productType = productType;
            }

            public void setRefundQuantity(int refundQuantity) {
                this.refundQuantity = refundQuantity;
            }

            public void setStockOutNum(int stockOutNum) {
                this.stockOutNum = stockOutNum;
            }

            public void setOutboundPrice(String outboundPrice) {
                this.outboundPrice = outboundPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }

            public void setOutboundType(String outboundType) {
                this.outboundType = outboundType;
            }

            /**
             * Stores the text as given.
             */
            public void setSmallMobileImgrl(String smallMobileImgrl) {
                this.smallMobileImgrl = smallMobileImgrl;
            }
        }
    }
}
