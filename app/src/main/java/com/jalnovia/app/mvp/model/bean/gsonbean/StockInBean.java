/*
 * Holds one inbound stock line. Product type, category id, full name and quantity come in through
 * the only constructor, and unitPrice and imei are set afterwards through setters. Because no
 * no-argument constructor is declared, the object can only be built with those four values.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean;

public class StockInBean {
    private int productType;
    private String categoryId;
    private String fullName;
    private int inboundQuantity;
    /**
     * Stays 0.0 until setUnitPrice is called, because the constructor does not take it.
     */
    private double unitPrice;
    /**
     * Null until set, since the constructor leaves it out.
     */
    private String imei;

    public StockInBean(int productType, String categoryId, String fullName, int inboundQuantity) {
        this.productType = productType;
        this.categoryId = categoryId;
        this.fullName = fullName;
        this.inboundQuantity = inboundQuantity;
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

    public int getInboundQuantity() {
        return inboundQuantity;
    }

    public int getProductType() {
        return productType;
    }

    public double getUnitPrice() {
        return unitPrice;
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

    public void setInboundQuantity(int inboundQuantity) {
        this.inboundQuantity = inboundQuantity;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

}
