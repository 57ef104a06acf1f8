/*
 * Holds one order record that Jackson fills from JSON through its setters and reads back through
 * its getters. Annotated fields take lowercase JSON keys that differ from their Java names.
 * Unannotated fields bind under their own names. A key missing from the input leaves its field at
 * the Java default: null for Strings, false for booleans, 0 for the int.
 */
package com.evledex.dzfs.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Ignoring unknown properties lets the payload carry keys this class does not declare; under
 * Jackson's default setting any such key would fail the whole read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderInfo {
    @JsonProperty("authtype")
    private String authType;

    @JsonProperty("back_tracking_date")
    private String backTrackingDate;

    /**
     * Unannotated Strings such as brand bind to a key spelled exactly like the field and stay null
     * when that key is absent.
     */
    private String brand;

    /**
     * The key businesscontext and the field businessContent differ, and this annotation is the
     * only link between them, so the accessors and the JSON use different words for the same
     * value.
     */
    @JsonProperty("businesscontext")
    private String businessContent;

    @JsonProperty("businessid")
    private String businessID;

    @JsonProperty("businesstype")
    private String businessType;

    /**
     * The key is spelled bussinessdate and must stay that way to match the incoming key; the field
     * and accessors keep the same spelling.
     */
    @JsonProperty("bussinessdate")
    private String bussinessDate;

    @JsonProperty("channelcode")
    private String channelCode;

    @JsonProperty("customername")
    private String customerName;

    /**
     * With no annotation this binds to the key deleted through isDeleted and setDeleted, and stays
     * false when the key is missing.
     */
    private boolean deleted;

    private String ext2;

    /**
     * The JSON key gondanid and the Java name gondanID are tied only by this annotation, as
     * gongdanname and gongdaNname are below.
     */
    @JsonProperty("gondanid")
    private String gondanID;

    @JsonProperty("gongdanname")
    private String gongdaNname;

    /**
     * Jackson derives the property name hasContent from isHasContent by dropping the is prefix,
     * which matches this field and so the key hasContent.
     */
    private boolean hasContent;

    private boolean hasPhoto;

    @JsonProperty("idcard")
    private String idCard;

    @JsonProperty("imagesystemid")
    private String imageSystemID;

    /**
     * Kept as a String rather than a boolean, so whatever text arrives is stored as is and never
     * interpreted by this class.
     */
    private String isupdate;

    private String mobile;

    private boolean modified;

    /**
     * new is a reserved word in Java, so the field is named newX and the annotation restores the
     * JSON key new; Jackson joins the field with isNewX and setNewX through their shared implicit
     * name newX, so the whole property is read and written as new.
     */
    @JsonProperty("new")
    private boolean newX;

    @JsonProperty("optcode")
    private String optCode;

    @JsonProperty("optname")
    private String optName;

    /**
     * A primitive int, so an absent key yields 0 and cannot be told apart from an explicit 0.
     */
    private int state;

    @JsonProperty("systemcode")
    private String systemCode;

    @JsonProperty("updategondanname")
    private String updateGondanName;

    @JsonProperty("updateworkorderurl")
    private String updateWorkorderUrl;

    @JsonProperty("workorderurl")
    private String workorderUrl;

    public String getAuthType() {
        return authType;
    }

    public String getBackTrackingDate() {
        return backTrackingDate;
    }

    public String getBrand() {
        return brand;
    }

    public String getBusinessContent() {
        return businessContent;
    }

    public String getBusinessID() {
        return businessID;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getBussinessDate() {
        return bussinessDate;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getExt2() {
        return ext2;
    }

    public String getGondanID() {
        return gondanID;
    }

    public String getGongdaNname() {
        return gongdaNname;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getImageSystemID() {
        return imageSystemID;
    }

    public String getIsupdate() {
        return isupdate;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOptCode() {
        return optCode;
    }

    public String getOptName() {
        return optName;
    }

    public int getState() {
        return state;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public String getUpdateGondanName() {
        return updateGondanName;
    }

    public String getUpdateWorkorderUrl() {
        return updateWorkorderUrl;
    }

    public String getWorkorderUrl() {
        return workorderUrl;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isHasContent() {
        return hasContent;
    }

    public boolean isHasPhoto() {
        return hasPhoto;
    }

    public boolean isModified() {
        return modified;
    }

    public boolean isNewX() {
        return newX;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setBackTrackingDate(String backTrackingDate) {
        this.backTrackingDate = backTrackingDate;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBusinessContent(String businessContent) {
        this.businessContent = businessContent;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setBussinessDate(String bussinessDate) {
        this.bussinessDate = bussinessDate;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public void setGondanID(String gondanID) {
        this.gondanID = gondanID;
    }

    public void setGongdaNname(String gongdaNname) {
        this.gongdaNname = gongdaNname;
    }

    public void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
    }

    public void setHasPhoto(boolean hasPhoto) {
        this.hasPhoto = hasPhoto;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setImageSystemID(String imageSystemID) {
        this.imageSystemID = imageSystemID;
    }

    public void setIsupdate(String isupdate) {
        this.isupdate = isupdate;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public void setNewX(boolean newX) {
        this.newX = newX;
    }

    public void setOptCode(String optCode) {
        this.optCode = optCode;
    }

    public void setOptName(String optName) {
        this.optName = optName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public void setUpdateGondanName(String updateGondanName) {
        this.updateGondanName = updateGondanName;
    }

    public void setUpdateWorkorderUrl(String updateWorkorderUrl) {
        this.updateWorkorderUrl = updateWorkorderUrl;
    }

    public void setWorkorderUrl(String workorderUrl) {
        this.workorderUrl = workorderUrl;
    }
}
