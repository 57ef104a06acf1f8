/*
 * Holds commodity data split into an online and an offline product list, plus paging numbers and a
 * suggested unit price. Both lists use the same detail type, so a row carries identical fields
 * whichever list it sits in, and moving an item between them needs no conversion. The detail type
 * is Serializable while the response itself is not, so single rows, not the whole response, can go
 * through Java serialization.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.erp;

import com.app.jaf.nohttp.HttpResponse;

import java.io.Serializable;
import java.util.List;

public class QueryCommodityManageGsonBean extends HttpResponse{

    private int pageNo;
    private int pageSize;
    /**
     * A response-level suggested price, separate from the suggestUnitPrice field on each detail
     * row; nothing here copies one into the other.
     */
    private String suggestUnitPrice;
    private int totalPage;
    /**
     * Neither list has an initializer, so both are null until set and callers must check before
     * iterating.
     */
    private List<QueryCommodityDetailBean> offLineProdList;
    private List<QueryCommodityDetailBean> onLineProdList;
    public List<QueryCommodityDetailBean> getOffLineProdList() {
        return offLineProdList;
    }

    public List<QueryCommodityDetailBean> getOnLineProdList() {
        return onLineProdList;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSuggestUnitPrice() {
        return suggestUnitPrice;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setOffLineProdList(List<QueryCommodityDetailBean> offLineProdList) {
        this.offLineProdList = offLineProdList;
    }

    public void setOnLineProdList(List<QueryCommodityDetailBean> onLineProdList) {
        this.onLineProdList = onLineProdList;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSuggestUnitPrice(String suggestUnitPrice) {
        this.suggestUnitPrice = suggestUnitPrice;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Implements Serializable; every field is a String or an int, so default Java serialization
     * can write the whole row with no custom code.
     */
    public static class QueryCommodityDetailBean implements Serializable{
        private String categoryId;
        /**
         * jdSalePrice, snSalePrice, tmSalePrice and latestPrice are Strings, so comparing them
         * numerically needs parsing by the caller.
         */
        private String jdSalePrice;
        /**
         * Each sale price has a matching URL field by prefix (jd, sn, tm); the pairs are
         * independent fields, so one may be set without the other.
         */
        private String jdSaleUrl;
        private String latestPrice;
        private String productName;
        /**
         * productType is a String here, whereas QueryProductModelBean.productType in the config
         * response is an int, so comparing the two needs a conversion.
         */
        private String productType;
        /**
         * quantity is an int, so an absent value reads as 0.
         */
        private int quantity;
        private String smallMobileImgUrl;
        private String snSalePrice;
        private String snSaleUrl;
        /**
         * stockId is text; nothing here checks it for uniqueness across the two lists.
         */
        private String stockId;
        private String suggestUnitPrice;
        private String tmSalePrice;
        private String tmSaleUrl;

        public String getCategoryId() {
            return categoryId;
        }

        public String getJdSalePrice() {
            return jdSalePrice;
        }

        public String getJdSaleUrl() {
            return jdSaleUrl;
        }

        public String getLatestPrice() {
            return latestPrice;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductType() {
            return productType;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getSmallMobileImgUrl() {
            return smallMobileImgUrl;
        }

        public String getSnSalePrice() {
            return snSalePrice;
        }

        public String getSnSaleUrl() {
            return snSaleUrl;
        }

        public String getStockId() {
            return stockId;
        }

        public String getSuggestUnitPrice() {
            return suggestUnitPrice;
        }

        public String getTmSalePrice() {
            return tmSalePrice;
        }

        public String getTmSaleUrl() {
            return tmSaleUrl;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setJdSalePrice(String jdSalePrice) {
            this.jdSalePrice = jdSalePrice;
        }

        public void setJdSaleUrl(String jdSaleUrl) {
            this.jdSaleUrl = jdSaleUrl;
        }

        public void setLatestPrice(String latestPrice) {
            this.latestPrice = latestPrice;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setSmallMobileImgUrl(String smallMobileImgUrl) {
            this.smallMobileImgUrl = smallMobileImgUrl;
        }

        public void setSnSalePrice(String snSalePrice) {
            this.snSalePrice = snSalePrice;
        }

        public void setSnSaleUrl(String snSaleUrl) {
            this.snSaleUrl = snSaleUrl;
        }

        public void setStockId(String stockId) {
            this.stockId = stockId;
        }

        public void setSuggestUnitPrice(String suggestUnitPrice) {
            this.suggestUnitPrice = suggestUnitPrice;
        }

        public void setTmSalePrice(String tmSalePrice) {
            this.tmSalePrice = tmSalePrice;
        }

        public void setTmSaleUrl(String tmSaleUrl) {
            this.tmSaleUrl = tmSaleUrl;
        }
    }
}
