/*
 * Describes one stock-out order: customer details, deal time, outbound number, remark and total,
 * plus a list of product lines that each carry prices, a count and IMEI strings. Values pass
 * through plain getters and setters, with no checks and no derived fields. Several values the
 * sample shows as numbers are held as strings, so callers must parse them before doing arithmetic.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.erp;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * 查询出库订单
 */

public class QueryStockOutOrderGsonBean extends HttpResponse{


    /**
     * customerLinktel : string
     * customerName : string
     * dealTime : string
     * outBizNo : string
     * remark : string
     * stockOutProductList : [{"orderId":"string","prodId":"string","categoryId":"string","fullName":"string","sellPrice":0,"remark":"string","count":0,"type":"string","imeiBeanList":["string"],"brand":"string","costPrice":0,"prodType":0}]
     * totalPrice : 0
     */

    private String customerLinktel;
    private String customerName;
    private String dealTime;
    private String outBizNo;
    private String remark;
    /**
     * totalPrice is a String even though the sample shows 0, and it is not summed from the product
     * lines here.
     */
    private String totalPrice;
    /**
     * Product lines; null when absent.
     */
    private List<StockOutProductListBean> stockOutProductList;

    public String getCustomerLinktel() {
        return customerLinktel;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDealTime() {
        return dealTime;
    }

    public String getOutBizNo() {
        return outBizNo;
    }

    public String getRemark() {
        return remark;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public List<StockOutProductListBean> getStockOutProductList() {
        return stockOutProductList;
    }

    public void setCustomerLinktel(String customerLinktel) {
        this.customerLinktel = customerLinktel;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public void setOutBizNo(String outBizNo) {
        this.outBizNo = outBizNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setStockOutProductList(List<StockOutProductListBean> stockOutProductList) {
        this.stockOutProductList = stockOutProductList;
    }

    /**
     * One product line of the order. Its fields are grouped by type: the strings first, then the
     * two int fields, then the IMEI list.
     */
    public static class StockOutProductListBean {
        /**
         * orderId : string
         * prodId : string
         * categoryId : string
         * fullName : string
         * sellPrice : 0
         * remark : string
         * count : 0
         * type : string
         * imeiBeanList : ["string"]
         * brand : string
         * costPrice : 0
         * prodType : 0
         */
        private String orderId;
        private String prodId;
        private String categoryId;
        private String fullName;
        private String remark;
        private String type;
        private String brand;
        /**
         * costPrice and sellPrice are Strings even though the sample shows numbers, so a margin
         * needs both parsed first; for example, "80" and "100" give 20.
         */
        private String costPrice;
        private String sellPrice;

        /**
         * count and prodType are primitives and default to 0 when absent.
         */
        private int count;
        private int prodType;

        /**
         * Holds the IMEI strings for this line; nothing here checks that its size equals count.
         */
        private List<String> imeiBeanList;

        public String getOrderId() {
            return orderId;
        }

        public String getProdId() {
            return prodId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getFullName() {
            return fullName;
        }


        public String getRemark() {
            return remark;
        }

        public int getCount() {
            return count;
        }

        public String getType() {
            return type;
        }

        /**
         * Returns the stored list, not a copy.
         */
        public List<String> getImeiBeanList() {
            return imeiBeanList;
        }

        public String getBrand() {
            return brand;
        }

        public String getCostPrice() {
            return costPrice;
        }

        public int getProdType() {
            return prodType;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setProdId(String prodId) {
            this.prodId = prodId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        /**
         * Returns the raw price text, with no formatting or parsing.
         */
        public String getSellPrice() {
            return sellPrice;
        }

        public void setSellPrice(String sellPrice) {
            this.sellPrice = sellPrice;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Stores the reference as given, and passing null clears the list.
         */
        public void setImeiBeanList(List<String> imeiBeanList) {
            this.imeiBeanList = imeiBeanList;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCostPrice(String costPrice) {
            this.costPrice = costPrice;
        }

        public void setProdType(int prodType) {
            this.prodType = prodType;
        }
    }
}
