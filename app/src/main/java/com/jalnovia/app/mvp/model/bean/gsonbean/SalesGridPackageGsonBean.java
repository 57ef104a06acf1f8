/*
 * Response holding one jNumber string and a list of ProdListBean entries. Each entry is a flat
 * product record with image strings, a price pair, merchant data and several string lists, plus a
 * list of PolyCommodity code-and-name pairs. The accessors only read and write fields: no price
 * check, no list copy and no link between the polyComm flag and polyCommodityList. Unset objects
 * and lists stay null, price and priceHigh stay 0.0, and polyComm stays false.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * @Description: 营销宫格移动端应用打包绑定基础商品
 */

public class SalesGridPackageGsonBean extends HttpResponse{

    /**
     * The accessors are getJNumber and setJNumber with a capital J, while the field starts with a
     * lowercase j. Under the JavaBeans rule that keeps a name whose first two letters are
     * capitals, tools that map by property name see JNumber, not jNumber.
     */
    private String jNumber;
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<ProdListBean> prodList;

    public String getJNumber() {
        return jNumber;
    }

    public List<ProdListBean> getProdList() {
        return prodList;
    }

    public void setJNumber(String jNumber) {
        this.jNumber = jNumber;
    }

    public void setProdList(List<ProdListBean> prodList) {
        this.prodList = prodList;
    }

    /**
     * Several values come in related forms, such as bigImage, midImage and smallImage, or price
     * and priceHigh. Each is an independent field, and nothing here fills one from another.
     */
    public static class ProdListBean {

        private String bigImage;
        private String code;
        /**
         * commdityIntroduce is spelled without the second o, and its accessors use that spelling
         * too, while commodityCode and commodityName beside it use the full spelling.
         */
        private String commdityIntroduce;
        private String commodityCode;
        private String commodityName;
        private String commodityOwn;
        private String entityState;
        private String icon;
        private String introduction;
        private String merchantCode;
        private String merchantName;
        private String midImage;
        private String name;
        private String pageFileName;
        /**
         * A boolean read through isPolyComm. Nothing ties it to polyCommodityList, so a true flag
         * can coexist with a null or empty list, and code using both has to test each.
         */
        private boolean polyComm;
        /**
         * No check relates price to priceHigh: a range such as 10.0 to 25.0 is just two
         * independent doubles, and either one stays 0.0 when unset.
         */
        private double price;
        private double priceHigh;
        private String priceUnit;
        private String reward;
        private String sid;
        private String smallImage;
        private String specurl;
        private String warmRemind;
        /**
         * These three lists hold plain strings and, like the other list fields, are null until
         * set.
         */
        private List<String> branch;
        private List<String> brand;
        private List<String> dimensionalityCode;
        /**
         * Each entry pairs a commodity code and a name; the list may be null or empty even when
         * the other fields are set.
         */
        private List<PolyCommodity> polyCommodityList;

        public String getBigImage() {
            return bigImage;
        }

        public List<String> getBranch() {
            return branch;
        }

        public List<String> getBrand() {
            return brand;
        }

        public String getCode() {
            return code;
        }

        public String getCommdityIntroduce() {
            return commdityIntroduce;
        }

        public String getCommodityCode() {
            return commodityCode;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityOwn() {
            return commodityOwn;
        }

        public List<String> getDimensionalityCode() {
            return dimensionalityCode;
        }

        public String getEntityState() {
            return entityState;
        }

        public String getIcon() {
            return icon;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getMidImage() {
            return midImage;
        }

        public String getName() {
            return name;
        }

        public String getPageFileName() {
            return pageFileName;
        }

        public List<PolyCommodity> getPolyCommodityList() {
            return polyCommodityList;
        }

        public double getPrice() {
            return price;
        }

        public double getPriceHigh() {
            return priceHigh;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public String getReward() {
            return reward;
        }

        public String getSid() {
            return sid;
        }

        public String getSmallImage() {
            return smallImage;
        }

        public String getSpecurl() {
            return specurl;
        }

        public String getWarmRemind() {
            return warmRemind;
        }

        /**
         * Uses the is prefix allowed for boolean getters, so bean tools expose it as the property
         * polyComm.
         */
        public boolean isPolyComm() {
            return polyComm;
        }

        public void setBigImage(String bigImage) {
            this.bigImage = bigImage;
        }

        public void setBranch(List<String> branch) {
            this.branch = branch;
        }

        public void setBrand(List<String> brand) {
            this.brand = brand;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCommdityIntroduce(String commdityIntroduce) {
            this.commdityIntroduce = commdityIntroduce;
        }

        public void setCommodityCode(String commodityCode) {
            this.commodityCode = commodityCode;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public void setCommodityOwn(String commodityOwn) {
            this.commodityOwn = commodityOwn;
        }

        public void setDimensionalityCode(List<String> dimensionalityCode) {
            this.dimensionalityCode = dimensionalityCode;
        }

        public void setEntityState(String entityState) {
            this.entityState = entityState;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setMerchantCode(String merchantCode) {
            this.merchantCode = merchantCode;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setMidImage(String midImage) {
            this.midImage = midImage;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPageFileName(String pageFileName) {
            this.pageFileName = pageFileName;
        }

        public void setPolyComm(boolean polyComm) {
            this.polyComm = polyComm;
        }

        /**
         * Keeps the caller's list object, so later changes the caller makes to that list show up
         * here.
         */
        public void setPolyCommodityList(List<PolyCommodity> polyCommodityList) {
            this.polyCommodityList = polyCommodityList;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setPriceHigh(double priceHigh) {
            this.priceHigh = priceHigh;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setSmallImage(String smallImage) {
            this.smallImage = smallImage;
        }

        public void setSpecurl(String specurl) {
            this.specurl = specurl;
        }

        public void setWarmRemind(String warmRemind) {
            this.warmRemind = warmRemind;
        }

        /**
         * A minimal pair of commodityCode and commodityName, both null until set. It does not
         * override equals, so two entries with the same code are still distinct objects in a list.
         */
        public static class PolyCommodity {

            private String commodityCode;
            private String commodityName;

            public String getCommodityCode() {
                return commodityCode;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public void setCommodityCode(String commodityCode) {
                this.commodityCode = commodityCode;
            }

            public void setCommodityName(String commodityName) {
                this.commodityName = commodityName;
            }
        }
    }
}
