/*
 * Holds one stock-in record: header fields such as applicant, supplier, stockInTime and totals,
 * plus a page of QueryStockInRecordDetailListBean rows, as a response type that extends
 * HttpResponse. The header also carries the paging counters for that row list. Each row gives one
 * stocked item with its shop, product, quantity and amounts. All methods are plain accessors
 * without checks, and the row list is stored and returned by reference.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.erp;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * <p>描述：入库记录详情 </p>
 */
public class QueryStockInRecordsDetailGsonBean extends HttpResponse {

    private String applicant;
    /**
     * companyId and shopId also appear on each row; the header and row copies are independent
     * fields.
     */
    private String companyId;
    private String operatorName;
    private String orderNo;
    /**
     * The paging counters are ints, so unset values read as 0; pageNo and pageSize set to 0 cannot
     * be told apart from missing ones.
     */
    private int pageNo;
    private int pageSize;
    private String remark;
    private String shopId;
    /**
     * The only long field in the class. It defaults to 0 when unset, so a zero time cannot be told
     * apart from one that was never supplied.
     */
    private long stockInTime;
    private String supplier;
    private String supplierLeader;
    private String supplierLeaderMobile;
    /**
     * A String that is not summed from the rows' int stockInNum values, so a caller comparing the
     * two must parse it first.
     */
    private String totalCount;
    private int totalPage;
    /**
     * A String, while totalPage is an int, so any check between them needs a parse.
     */
    private String totalRecords;
    /**
     * Null until set, so callers need a null check as well as handling an empty list.
     */
    private List<QueryStockInRecordDetailListBean> queryStockInRecordDetailList;

    public String getApplicant() {
        return applicant;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getOperatorName() {
        return operatorName;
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

    public String getShopId() {
        return shopId;
    }

    public long getStockInTime() {
        return stockInTime;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getSupplierLeader() {
        return supplierLeader;
    }

    public String getSupplierLeaderMobile() {
        return supplierLeaderMobile;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getTotalRecords() {
        return totalRecords;
    }

    public List<QueryStockInRecordDetailListBean> getQueryStockInRecordDetailList() {
        // Returns the stored list itself, so caller edits show up here.
        return queryStockInRecordDetailList;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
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

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setStockInTime(long stockInTime) {
        this.stockInTime = stockInTime;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public void setSupplierLeader(String supplierLeader) {
        this.supplierLeader = supplierLeader;
    }

    public void setSupplierLeaderMobile(String supplierLeaderMobile) {
        this.supplierLeaderMobile = supplierLeaderMobile;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalRecords(String totalRecords) {
        this.totalRecords = totalRecords;
    }

    public void setQueryStockInRecordDetailList(List<QueryStockInRecordDetailListBean> queryStockInRecordDetailList) {
        // Stores the reference as given, without a copy.
        this.queryStockInRecordDetailList = queryStockInRecordDetailList;
    }

    /**
     * Static nested row type; each instance is one stocked item and reads nothing from the header.
     */
    public static class QueryStockInRecordDetailListBean {

        /**
         * The image fields are spelled bigMobileImgrl and smallMobileImgrl, and their accessors
         * follow that spelling. Code written against getBigMobileImgUrl, as in
         * QueryProductInventoryDetailGsonBean, will not compile against this row.
         */
        private String bigMobileImgrl;
        private String categoryId;
        private String comeInShopName;
        private String companyId;
        private String fullName;
        private String imei;
        private String operatorName;
        /**
         * An int here but a String in QueryProductInventoryDetailGsonBean and
         * QueryProductInventoryGsonBean rows, so moving the value between them needs a parse or a
         * conversion; an unset value reads as 0.
         */
        private int productType;
        private String shopId;
        private String smallMobileImgrl;
        /**
         * An int that defaults to 0 when unset, so a missing count looks like zero items.
         */
        private int stockInNum;
        private String supplier;
        /**
         * A String that is not computed from unitPrice and stockInNum. For example, unitPrice "10"
         * with stockInNum 3 gives 30 only if a caller parses and multiplies the values.
         */
        private String totalAmount;
        private String unitPrice;

        public String getBigMobileImgrl() {
            return bigMobileImgrl;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getComeInShopName() {
            return comeInShopName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getFullName() {
            return fullName;
        }

        public String getImei() {
            return imei;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public int getProductType() {
            return productType;
        }

        public String getShopId() {
            return shopId;
        }

        public String getSmallMobileImgrl() {
            return smallMobileImgrl;
        }

        public int getStockInNum() {
            return stockInNum;
        }

        public String getSupplier() {
            return supplier;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setBigMobileImgrl(String bigMobileImgrl) {
            this.bigMobileImgrl = bigMobileImgrl;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setComeInShopName(String comeInShopName) {
            this.comeInShopName = comeInShopName;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setSmallMobileImgrl(String smallMobileImgrl) {
            this.smallMobileImgrl = smallMobileImgrl;
        }

        public void setStockInNum(int stockInNum) {
            this.stockInNum = stockInNum;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setUnitPrice(String unitPrice) {
            // Stores the price as given, with no numeric check, so a bad value surfaces only when
            // a caller parses it.
            this.unitPrice = unitPrice;
        }
    }
}
