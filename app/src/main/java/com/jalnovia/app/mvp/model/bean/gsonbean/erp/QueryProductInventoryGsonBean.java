/*
 * Holds one page of product stock rows, as a response type that extends HttpResponse. The outer
 * class keeps only the paging counters and the list of QueryInventoryDetailListBean rows, and each
 * row describes one stock entry with its prices, sale URLs and image URL. All methods are plain
 * accessors with no checks, and the list is stored and returned by reference.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.erp;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * <p>描述：查询产品库存列表 </p>
 */
public class QueryProductInventoryGsonBean extends HttpResponse {

    /**
     * These are ints, so unset counters read as 0 rather than null; a totalPage of 0 looks the
     * same whether there are no pages or the value was never set.
     */
    private int pageNo;
    private int pageSize;
    private int totalPage;
    /**
     * Null until set, so callers need a null check before iterating, as well as handling an empty
     * list.
     */
    private List<QueryInventoryDetailListBean> queryInventoryDetailList;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<QueryInventoryDetailListBean> getQueryInventoryDetailList() {
        // Returns the stored list itself, not a copy.
        return queryInventoryDetailList;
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

    public void setQueryInventoryDetailList(List<QueryInventoryDetailListBean> queryInventoryDetailList) {
        this.queryInventoryDetailList = queryInventoryDetailList;
    }

    /**
     * Static nested row type that can be created on its own, and each row is independent of the
     * paging fields above.
     */
    public static class QueryInventoryDetailListBean {
        /**
         * quantity : 库存数量
         * smallMobileImgUrl : 小图片地址
         */

        private String stockId;
        private String categoryId;
        private String productName;
        /**
         * The only int in a row: unlike the String fields it defaults to 0 when unset, so zero
         * stock and a missing quantity look the same.
         */
        private int quantity;
        private String productType;
        /**
         * snSalePrice, tmSalePrice and jdSalePrice pair by prefix with snSaleUrl, tmSaleUrl and
         * jdSaleUrl below. Nothing here links a price to its URL, so callers must match them by
         * name.
         */
        private String snSalePrice;
        private String tmSalePrice;
        private String jdSalePrice;
        private String suggestUnitPrice;
        /**
         * Like the other prices this is a String, and it is not compared with or derived from
         * suggestUnitPrice.
         */
        private String latestPrice;
        private String snSaleUrl;
        private String tmSaleUrl;
        private String jdSaleUrl;
        private String smallMobileImgUrl;

        public String getStockId() {
            return stockId;
        }

        public void setStockId(String stockId) {
            this.stockId = stockId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getSnSalePrice() {
            return snSalePrice;
        }

        public void setSnSalePrice(String snSalePrice) {
            this.snSalePrice = snSalePrice;
        }

        public String getTmSalePrice() {
            return tmSalePrice;
        }

        public void setTmSalePrice(String tmSalePrice) {
            this.tmSalePrice = tmSalePrice;
        }

        public String getJdSalePrice() {
            return jdSalePrice;
        }

        public void setJdSalePrice(String jdSalePrice) {
            this.jdSalePrice = jdSalePrice;
        }

        public String getSuggestUnitPrice() {
            return suggestUnitPrice;
        }

        public void setSuggestUnitPrice(String suggestUnitPrice) {
            this.suggestUnitPrice = suggestUnitPrice;
        }

        public String getLatestPrice() {
            return latestPrice;
        }

        public void setLatestPrice(String latestPrice) {
            this.latestPrice = latestPrice;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            // No range check is made, so a negative value is stored as given.
            this.quantity = quantity;
        }

        public String getSnSaleUrl() {
            return snSaleUrl;
        }

        public void setSnSaleUrl(String snSaleUrl) {
            this.snSaleUrl = snSaleUrl;
        }

        public String getTmSaleUrl() {
            return tmSaleUrl;
        }

        public void setTmSaleUrl(String tmSaleUrl) {
            this.tmSaleUrl = tmSaleUrl;
        }

        public String getJdSaleUrl() {
            return jdSaleUrl;
        }

        public void setJdSaleUrl(String jdSaleUrl) {
            this.jdSaleUrl = jdSaleUrl;
        }

        public String getSmallMobileImgUrl() {
            return smallMobileImgUrl;
        }

        public void setSmallMobileImgUrl(String smallMobileImgUrl) {
            // Stores the URL as given, with no null or format check.
            this.smallMobileImgUrl = smallMobileImgUrl;
        }
    }
}
