/*
 * Holds one page of a product listing: paging counters plus a list of AllProductListBean rows, on
 * top of what HttpResponse supplies. Nothing here computes or checks values; each getter and
 * setter reads or replaces one field. Each row is its own mutable holder. Prices, URLs and ids in
 * the rows are all kept as strings, so any arithmetic or comparison must parse them first.
 * quantity is the only int field in a row.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.erp;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class QueryCommodityManageNewGsonBean extends HttpResponse {
    /**
     * The paging counters are plain ints, so an unset value reads as 0 rather than null. Nothing
     * here ties pageNo to totalPage, or pageSize to the length of the list.
     */
    private int pageNo;
    private int pageSize;
    private int totalPage;
    private int totalRecords;
    /**
     * May be null when no list was set. The getter hands back the stored reference itself, so
     * changes made through it alter this object's list.
     */
    private List<AllProductListBean> allProductList;

    public List<AllProductListBean> getAllProductList() {
        return allProductList;
    }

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
     * Stores the given reference without copying it, so later changes to the caller's list show
     * through getAllProductList.
     */
    public void setAllProductList(List<AllProductListBean> allProductList) {
        this.allProductList = allProductList;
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
     * One product row. It holds price and URL pairs under the jd, sn and tm prefixes, a
     * latestPrice and suggestUnitPrice, two image URLs, ids for shop, category and stock, and
     * shelfState and productType, all as strings.
     */
    public static class AllProductListBean {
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
         * This is the only numeric field in the row, and it reads 0 when unset. The matching field
         * in QueryProductCategoryGsonBean's rows is a String and reads null instead, so code
         * shared between the two listings must convert one to the other.
         */
        private int quantity;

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

        public int getQuantity() {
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

        public void setQuantity(int quantity) {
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
