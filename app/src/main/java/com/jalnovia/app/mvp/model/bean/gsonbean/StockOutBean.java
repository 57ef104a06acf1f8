/*
 * Holds one outbound stock line built through its single four-argument constructor, which sets
 * product type, category id, full name and quantity. outboundPrice and imei start null and are
 * filled by setters.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean;

public class StockOutBean {
    private int productType;
    private String categoryId;
    private String fullName;
    /**
     * Named quantity here, where the inbound bean names the same slot inboundQuantity.
     */
    private int quantity;
    /**
     * Kept as a String, unlike the double unitPrice in StockInBean, so any arithmetic on it needs
     * parsing first; it is null until set.
     */
    private String outboundPrice;
    private String imei;

    public StockOutBean(int productType, String categoryId, String fullName, int quantity) {
        this.productType = productType;
        this.categoryId = categoryId;
        this.fullName = fullName;
        this.quantity = quantity;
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

    public String getOutboundPrice() {
        return outboundPrice;
    }

    public int getProductType() {
        return productType;
    }

    public int getQuantity() {
        return quantity;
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

    public void setOutboundPrice(String outboundPrice) {
        this.outboundPrice = outboundPrice;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
