/*
 * Holds one store phone configuration entry: brand and model identifiers, colour, memory, business
 * type, state and an int selection flag. Three constructors build it at growing detail: brand
 * only, then a model number, then a model id. Every field that is not passed keeps its default
 * until a setter runs, which is null for strings and createTime and 0 for ints. Lists of this type
 * are the payloads of QueryMobileConfigByStoreGsonBean and QueryBrandConfigByStoreGsonBean.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.o2o;

public class MciSaPhoneConfigBean {

    private int sid;
    private String brandId;
    private String brand;
    private String colour;
    private String memory;
    private String modelId;
    private String modelNo;
    private int busiType;
    /**
     * Typed Object, so the stored value has no fixed type and must be checked before use.
     */
    private Object createTime;
    private String entityState;
    private int storeId;
    private int isAreadyChoosed;

    /**
     * Brand-level form: getModelNo and getModelId return null for entries built here.
     */
    public MciSaPhoneConfigBean(int isAreadyChoosed, String brandId, String brand) {
        this.isAreadyChoosed = isAreadyChoosed;
        this.brandId = brandId;
        this.brand = brand;
    }

    /**
     * The parameter modelNO is stored in modelNo, and modelId stays null.
     */
    public MciSaPhoneConfigBean(int isAreadyChoosed, String brandId, String brand, String modelNO) {
        this.isAreadyChoosed = isAreadyChoosed;
        this.brandId = brandId;
        this.brand = brand;
        this.modelNo = modelNO;
    }

    /**
     * The only constructor that sets modelId. colour, memory, busiType, sid and storeId still keep
     * their defaults.
     */
    public MciSaPhoneConfigBean(int isAreadyChoosed, String brandId, String brand, String modelNo, String modelId) {
        this.isAreadyChoosed = isAreadyChoosed;
        this.brandId = brandId;
        this.brand = brand;
        this.modelNo = modelNo;
        this.modelId = modelId;
    }

    public String getBrand() {
        return brand;
    }

    public String getBrandId() {
        return brandId;
    }

    public int getBusiType() {
        return busiType;
    }

    public String getColour() {
        return colour;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public String getEntityState() {
        return entityState;
    }

    public int getIsAreadyChoosed() {
        return isAreadyChoosed;
    }

    public String getMemory() {
        return memory;
    }

    public String getModelId() {
        return modelId;
    }

    public String getModelNo() {
        return modelNo;
    }

    public int getSid() {
        return sid;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBusiType(int busiType) {
        this.busiType = busiType;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setEntityState(String entityState) {
        this.entityState = entityState;
    }

    public void setIsAreadyChoosed(int isAreadyChoosed) {
        this.isAreadyChoosed = isAreadyChoosed;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
