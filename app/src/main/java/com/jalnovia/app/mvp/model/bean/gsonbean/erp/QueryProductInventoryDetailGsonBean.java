/*
 * Carries one product's stock summary and a page of per-item inventory rows, as a response type
 * that extends HttpResponse. The outer fields describe the product and the paging position, and
 * each QueryInventoryDetailResVOListBean row holds per-entry values such as imei, orderNo,
 * remainQuantity and unitPrice. Every method is a plain getter or setter with no validation, so
 * values come back exactly as stored. Most numbers are kept as Strings and need parsing by the
 * caller, while the paging counters are ints that default to 0.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.erp;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * <p>描述：查询当前库存调拨详情列表 </p>
 */
public class QueryProductInventoryDetailGsonBean extends HttpResponse {

    /**
     * Null until set, and no format check is made, so readers must handle a missing or malformed
     * URL themselves.
     */
    private String bigMobileImgUrl;
    private String brandName;
    private String categoryId;
    private String color;
    /**
     * Prices are Strings, not numbers: any arithmetic needs a parse first, and an empty or
     * non-numeric value fails at that parse rather than here.
     */
    private String currentPrice;
    private String fullName;
    private String modelName;
    /**
     * The paging counters are ints, so an unset value reads as 0, and a pageNo of 0 cannot be told
     * apart from one that was never supplied.
     */
    private int pageNo;
    private int pageSize;
    private String productName;
    private String productType;
    private String ramStoreSize;
    private String shelfState;
    private String stockId;
    /**
     * A String that is not computed from or checked against the remainQuantity values of the rows
     * in queryInventoryDetailResVOList, so the two can disagree.
     */
    private String stockTotalQuantity;
    private String suggestUnitPrice;
    private int totalPage;
    /**
     * A String, while totalPage is an int, so comparing them needs a parse first; for example,
     * "25" must become 25 before it can be checked against totalPage * pageSize.
     */
    private String totalRecords;
    /**
     * Null until set, so a missing list and an empty list are two separate states that callers
     * must both handle.
     */
    private List<QueryInventoryDetailResVOListBean> queryInventoryDetailResVOList;

    public String getBigMobileImgUrl() {
        return bigMobileImgUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getColor() {
        return color;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getFullName() {
        return fullName;
    }

    public String getModelName() {
        return modelName;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public String getRamStoreSize() {
        return ramStoreSize;
    }

    public String getShelfState() {
        return shelfState;
    }

    public String getStockId() {
        return stockId;
    }

    public String getStockTotalQuantity() {
        return stockTotalQuantity;
    }

    public String getSuggestUnitPrice() {
        return suggestUnitPrice;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getTotalRecords() {
        return totalRecords;
    }

    public List<QueryInventoryDetailResVOListBean> getQueryInventoryDetailResVOList() {
        // Returns the stored list itself, so any change a caller makes to it shows up in this
        // object.
        return queryInventoryDetailResVOList;
    }

    public void setBigMobileImgUrl(String bigMobileImgUrl) {
        this.bigMobileImgUrl = bigMobileImgUrl;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRamStoreSize(String ramStoreSize) {
        this.ramStoreSize = ramStoreSize;
    }

    public void setShelfState(String shelfState) {
        this.shelfState = shelfState;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public void setStockTotalQuantity(String stockTotalQuantity) {
        this.stockTotalQuantity = stockTotalQuantity;
    }

    public void setSuggestUnitPrice(String suggestUnitPrice) {
        this.suggestUnitPrice = suggestUnitPrice;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalRecords(String totalRecords) {
        this.totalRecords = totalRecords;
    }

    public void setQueryInventoryDetailResVOList(List<QueryInventoryDetailResVOListBean> queryInventoryDetailResVOList) {
        // Stores the given reference without copying, so later changes to the caller's list are
        // visible through the getter.
        this.queryInventoryDetailResVOList = queryInventoryDetailResVOList;
    }

    /**
     * Static nested class, so rows can be built without an outer instance, and no row reads or
     * changes the outer fields.
     */
    public static class QueryInventoryDetailResVOListBean {

        private String createTime;
        private String imei;
        private String inboundId;
        private String orderNo;
        /**
         * A String like the prices; summing rows to compare with stockTotalQuantity means parsing
         * each value first.
         */
        private String remainQuantity;
        private String shopId;
        private String stockAge;
        /**
         * Independent of the outer suggestUnitPrice field of the same name: setting one never
         * updates the other.
         */
        private String suggestUnitPrice;
        private String suppliers;
        private String unitPrice;

        public String getCreateTime() {
            return createTime;
        }

        public String getImei() {
            return imei;
        }

        public String getInboundId() {
            return inboundId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getRemainQuantity() {
            return remainQuantity;
        }

        public String getShopId() {
            return shopId;
        }

        public String getStockAge() {
            return stockAge;
        }

        public String getSuggestUnitPrice() {
            return suggestUnitPrice;
        }

        public String getSuppliers() {
            return suppliers;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setInboundId(String inboundId) {
            this.inboundId = inboundId;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setRemainQuantity(String remainQuantity) {
            this.remainQuantity = remainQuantity;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setStockAge(String stockAge) {
            this.stockAge = stockAge;
        }

        public void setSuggestUnitPrice(String suggestUnitPrice) {
            this.suggestUnitPrice = suggestUnitPrice;
        }

        public void setSuppliers(String suppliers) {
            this.suppliers = suppliers;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }
    }
}
