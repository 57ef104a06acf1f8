/*
 * Unlike the reply beans, it extends no response type and has a getter and setter for each of its
 * ten string fields, so it is filled in step by step and then read back. Every field starts null
 * and stays null until its setter is called.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.erp;

/**
 * The new product the clerk puts together on the add-commodity screen (addInvetoryProduct).
 */
public class SubmitCommodityGsonBean {
    /**
     * Brand and model are each kept as an id plus a name, so both halves must be set together when
     * a brand or model changes.
     */
    private String brandId;
    private String brandName;
    private String productType;
    private String productName;
    private String modelName;
    private String modelId;
    /**
     * Kept as a string, so a size is carried exactly as entered and never parsed here.
     */
    private String storageSize;
    private String color;
    private String imageFile;
    private String publicCategoryId;

    public String getBrandId() {
        return brandId;
    }

    /**
     * Setters return void, so unlike TagBean they cannot be chained; call each one separately.
     */
    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getStorageSize() {
        return storageSize;
    }

    public void setStorageSize(String storageSize) {
        this.storageSize = storageSize;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getImageFile() {
        return imageFile;
    }

    public void setImageFile(String imageFile) {
        this.imageFile = imageFile;
    }

    public String getPublicCategoryId() {
        return publicCategoryId;
    }

    public void setPublicCategoryId(String publicCategoryId) {
        this.publicCategoryId = publicCategoryId;
    }
}
