/*
 * Describes the detail of one stock-out record: customer, order number, remark, time, total
 * amount, paging counters, and a list of detail lines that each carry prices, quantities, refund
 * counts and an IMEI. Each accessor reads or writes exactly one field; no totals or page
 * arithmetic happen here. Money values are Strings and counts are ints, so an absent count reads
 * as 0 while an absent price reads as null.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.erp;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * 查询出库记录详情
 */
public class QueryStockOutRecordsDetailGsonBean extends HttpResponse {

    /**
     * customerLinktel : string
     * customerName : string
     * orderNo : string
     * pageNo : 0
     * pageSize : 0
     * queryStockOutRecordDetailList : [{"bigMobileImgrl":"string","categoryId":"string","fullName":"string","imei":"string","outboundId":"string","outboundType":"string","productType":0,"refundNum":0,"refundQuantity":0,"saleAmtTotal":"string","shopId":"string","smallMobileImgrl":"string","stockInPrice":"string","stockOutNum":0,"stockOutPrice":"string","totalPrice":"string"}]
     * remark : string
     * stockOutTime : 0
     * totalAmount : string
     * totalPage : 0
     * totalRecords : 0
     */

    private String customerLinktel;
    private String customerName;
    private String orderNo;
    /**
     * pageNo and pageSize are primitives that default to 0 when absent.
     */
    private int pageNo;
    private int pageSize;
    private String remark;
    /**
     * stockOutTime is a long here, while the stock-out records bean keeps the same key as a
     * String, so code that moves values between the two must convert.
     */
    private long stockOutTime;
    /**
     * totalAmount is text and is not recomputed from the detail lines.
     */
    private String totalAmount;
    private int totalPage;
    /**
     * totalRecords sits alongside totalPage, and nothing here checks that the two agree with
     * pageSize.
     */
    private int totalRecords;
    /**
     * Detail lines; null when absent.
     */
    private List<QueryStockOutRecordDetailListBean> queryStockOutRecordDetailList;

    public String getCustomerLinktel() {
        return customerLinktel;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getRemark() {
        return remark;
    }

    public long getStockOutTime() {
        return stockOutTime;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    /**
     * Returns the list held by this bean, not a copy.
     */
    public List<QueryStockOutRecordDetailListBean> getQueryStockOutRecordDetailList() {
        return queryStockOutRecordDetailList;
    }

    public void setCustomerLinktel(String customerLinktel) {
        this.customerLinktel = customerLinktel;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStockOutTime(long stockOutTime) {
        this.stockOutTime = stockOutTime;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public void setQueryStockOutRecordDetailList(List<QueryStockOutRecordDetailListBean> queryStockOutRecordDetailList) {
        this.queryStockOutRecordDetailList = queryStockOutRecordDetailList;
    }

    /**
     * One line of the record detail, with prices as text and quantities as ints.
     */
    public static class QueryStockOutRecordDetailListBean {
        /**
         * bigMobileImgrl : string
         * categoryId : string
         * fullName : string
         * imei : string
         * outboundId : string
         * outboundType : string
         * productType : 0
         * refundNum : 0
         * refundQuantity : 0
         * saleAmtTotal : string
         * shopId : string
         * smallMobileImgrl : string
         * stockInPrice : string
         * stockOutNum : 0
         * stockOutPrice : string
         * totalPrice : string
         */

        private String bigMobileImgrl;
        private String categoryId;
        private String fullName;
        /**
         * imei is a single string per line, unlike the stock-out order bean, which keeps a list of
         * IMEIs per product line.
         */
        private String imei;
        private String outboundId;
        private String outboundType;
        private int productType;
        /**
         * refundNum and refundQuantity are separate ints that are both 0 when absent, and nothing
         * here relates them to each other or to stockOutNum.
         */
        private int refundNum;
        private int refundQuantity;
        /**
         * saleAmtTotal and totalPrice are both Strings, and neither is derived here from
         * stockOutPrice and stockOutNum.
         */
        private String saleAmtTotal;
        private String shopId;
        private String smallMobileImgrl;
        /**
         * stockInPrice and stockOutPrice are text, so a price difference needs both parsed first;
         * for example, "50" and "65" give 15.
         */
        private String stockInPrice;
        private int stockOutNum;
        private String stockOutPrice;
        private String totalPrice;

        public String getBigMobileImgrl() {
            return bigMobileImgrl;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getFullName() {
            return fullName;
        }

        public String getImei() {
            return imei;
        }

        public String getOutboundId() {
            return outboundId;
        }

        public String getOutboundType() {
            return outboundType;
        }

        public int getProductType() {
            return productType;
        }

        public int getRefundNum() {
            return refundNum;
        }

        public int getRefundQuantity() {
            return refundQuantity;
        }

        public String getSaleAmtTotal() {
            return saleAmtTotal;
        }

        public String getShopId() {
            return shopId;
        }

        public String getSmallMobileImgrl() {
            return smallMobileImgrl;
        }

        public String getStockInPrice() {
            return stockInPrice;
        }

        /**
         * Returns 0 when the key was absent.
         */
        public int getStockOutNum() {
            return stockOutNum;
        }

        public String getStockOutPrice() {
            return stockOutPrice;
        }

        public String getTotalPrice() {
            return totalPrice;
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

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setOutboundId(String outboundId) {
            this.outboundId = outboundId;
        }

        public void setOutboundType(String outboundType) {
            this.outboundType = outboundType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public void setRefundNum(int refundNum) {
            this.refundNum = refundNum;
        }

        public void setRefundQuantity(int refundQuantity) {
            this.refundQuantity = refundQuantity;
        }

        public void setSaleAmtTotal(String saleAmtTotal) {
            this.saleAmtTotal = saleAmtTotal;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setSmallMobileImgrl(String smallMobileImgrl) {
            this.smallMobileImgrl = smallMobileImgrl;
        }

        public void setStockInPrice(String stockInPrice) {
            this.stockInPrice = stockInPrice;
        }

        public void setStockOutNum(int stockOutNum) {
            this.stockOutNum = stockOutNum;
        }

        public void setStockOutPrice(String stockOutPrice) {
            this.stockOutPrice = stockOutPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
