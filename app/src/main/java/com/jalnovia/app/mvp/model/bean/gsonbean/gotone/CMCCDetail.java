/*
 * Holds one product entry. The constructor fills prodId, prodName and servType, while commodityId,
 * commodityName and subServType start null and get values only through their setters. Every
 * accessor is a plain field read or write with no checks.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.gotone;

public class CMCCDetail {
    private String servType;
    private String prodId;
    private String prodName;

    /**
     * Arguments arrive in the order prodId, prodName, servType, which differs from the field
     * declaration order; all three are String, so a swapped call still compiles.
     */
    public CMCCDetail(String prodId, String prodName, String servType){
        this.prodId = prodId;
        this.prodName = prodName;
        this.servType = servType;
    }

    private String commodityId;
    private String commodityName;
    /**
     * 子服务类型
     */
    private String subServType;

    public String getCommodityId() {
        return commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getProdId() {
        return prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public String getServType() {
        return servType;
    }

    public String getSubServType() {
        return subServType;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setServType(String servType) {
        this.servType = servType;
    }

    public void setSubServType(String subServType) {
        this.subServType = subServType;
    }
}
