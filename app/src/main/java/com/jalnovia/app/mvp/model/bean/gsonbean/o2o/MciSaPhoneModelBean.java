/*
 * Holds one phone model row: a string sid, brand and model ids and names, and an int isChoosed
 * flag. It has only the implicit constructor, so every string starts null and isChoosed starts at
 * 0. Unlike in MciSaPhoneConfigBean, sid here is a String.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.o2o;

public class MciSaPhoneModelBean {

    private String sid;
    private String brandId;
    private String brand;
    private String modelNo;
    private String modelId;
    /**
     * Defaults to 0, so a row that was never given a value reads the same as one explicitly set to
     * 0.
     */
    private int isChoosed;

    public String getBrand() {
        return brand;
    }

    public String getBrandId() {
        return brandId;
    }

    public int getIsChoosed() {
        return isChoosed;
    }

    public String getModelId() {
        return modelId;
    }

    public String getModelNo() {
        return modelNo;
    }

    public String getSid() {
        return sid;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setIsChoosed(int isChoosed) {
        this.isChoosed = isChoosed;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
