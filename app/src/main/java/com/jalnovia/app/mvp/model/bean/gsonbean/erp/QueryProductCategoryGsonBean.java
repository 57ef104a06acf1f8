/*
 * Holds one page of product rows (QueryProductCategoryResVOListBean) plus paging counters, on top
 * of HttpResponse. Each row matches AllProductListBean in QueryCommodityManageNewGsonBean field
 * for field, with two differences: it has an extra publicCategoryId, and its quantity is a String
 * rather than an int. At page level, pageSize and totalRecords are strings while pageNo and
 * totalPage are ints. Code that handles both listings therefore has to convert these types. Every
 * member is a plain getter or setter with no validation.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.erp;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class QueryProductCategoryGsonBean extends HttpResponse {
    /**
     * The counters mix types: pageNo and totalPage read 0 when unset, while pageSize and
     * totalRecords read null. A totalRecords of "45" and a pageSize of "20" must be parsed to 45
     * and 20 before any page arithmetic.
     */
    private int pageNo;
    private String pageSize;
    private int totalPage;
    private String totalRecords;
    /**
     * May be null when nothing was set. The getter returns the stored reference, so edits made
     * through it change this object's list.
     */
    private List<QueryProductCategoryResVOListBean> queryProductCategoryResVOList;

    public int getPageNo() {
        return pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public List<QueryProductCategoryResVOListBean> getQueryProductCategoryResVOList() {
        return queryProductCategoryResVOList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getTotalRecords() {
        return totalRecords;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Keeps the passed list itself rather than a copy.
     */
    public void setQueryProductCategoryResVOList(List<QueryProductCategoryResVOListBean> queryProductCategoryResVOList) {
        this.queryProductCategoryResVOList = queryProductCategoryResVOList;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalRecords(String totalRecords) {
        this.totalRecords = totalRecords;
    }

    /**
     * One product row. All of its fields are strings, so prices and quantity need parsing before
     * any numeric use.
     */
    public static class QueryProductCategoryResVOListBean {
        private String snSalePrice;
        private String productType;
        private String bigMobileImgUrl;
        private String jdSaleUrl;
        private String jdSalePrice;
        private String latestPrice;
        private String tmSalePrice;
        private String shopId;
        private String categoryId;
        private String snSaleUrl;
        private String shelfState;
        private String smallMobileImgUrl;
        private String tmSaleUrl;
        private String stockId;
        private String suggestUnitPrice;
        private String productName;
        /**
         * This field appears only in this row type, alongside categoryId. The two are independent
         * fields, and nothing here links one to the other.
         */
        private String publicCategoryId;
        /**
         * Stored as a String, so a value such as "3" must be parsed before use, and null means
         * unset. AllProductListBean's int quantity reads 0 in that case instead.
         */
        private String quantity;

        public String getBigMobileImgUrl() {
            return bigMobileImgUrl;
        }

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

        public String getPublicCategoryId() {
            return publicCategoryId;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getShelfState() {
            return shelfState;
        }

        public String getShopId() {
            return shopId;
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

        public void setBigMobileImgUrl(String bigMobileImgUrl) {
            this.bigMobileImgUrl = bigMobileImgUrl;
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

        public void setPublicCategoryId(String publicCategoryId) {
            this.publicCategoryId = publicCategoryId;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setShelfState(String shelfState) {
            this.shelfState = shelfState;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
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
