/*
 * Mutable record of one business order: the work item, customer and certificate details, the
 * selected document-type dictionary entry, a delegate's ID card, and state, timing, link,
 * verification-code and remark values. Callers fill it through setters. GovCache saves it to and
 * reads it back from preferences, and toString renders its fields for logging.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseDictGsonBean;

/**
 * 政企业务相关实体模型类
 */
public class GovBean {
    private String workId;
    private String workName;
    private String operType;
    private String recCount;
    private String memo;
    private String custName;
    private String certId;
    /**
     * Document-type dictionary entry. GovViewHelper.isOrgOrLicence checks its dict id to choose
     * between the organization-code or business-licence layout of the count controls and the
     * layout used for every other type.
     */
    private BaseDictGsonBean.MciSaDictBean mciSaDictBean;
    private String address;
    /**
     * Written by setPhotoType; within this class only toString reads it.
     */
    private String photoType;
    private String custFaceId;
    /**
     * Stays null until setDelegate is called. GovViewHelper.fillIdCard leaves the delegate views
     * unchanged when it is given a null card.
     */
    private IdCard delegate;// 代理人信息
    /**
     * This is a primitive long, so it reads 0 rather than null when it was never set.
     */
    private long endDate;
    private String state;
    private String closeTime;
    private String infoUrl;
    private String verifyCode;
    private String remark;

    public String getWorkId() {
        return workId;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    /**
     * Stores the reference as given. Later changes to the same IdCard object show through this
     * bean, and through any cache entry written after those changes.
     */
    public void setDelegate(IdCard delegate) {
        this.delegate = delegate;
    }

    /**
     * Keeps the caller's dictionary object as is. bindDict later reads its name and dict id from
     * that same object.
     */
    public void setMciSaDictBean(BaseDictGsonBean.MciSaDictBean mciSaDictBean) {
        this.mciSaDictBean = mciSaDictBean;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getOperType() {
        return recCount;
    }

    public void setOperType(String operType) {
        this.recCount = operType;
    }

    public String getRecCount() {
        return memo;
    }

    public void setRecCount(String recCount) {
        this.memo = recCount;
    }

    public String getMemo() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public BaseDictGsonBean.MciSaDictBean getMciSaDictBean() {
        return mciSaDictBean;
    }

    public void setMemo(String memo) {
        this.certId = memo;
    }

    public String getCertId() {
        return certId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setPhotoType(String photoType) {
        this.photoType = photoType;
    }

    public String getCustFaceId() {
        return custFaceId;
    }

    public void setCustFaceId(String custFaceId) {
        this.custFaceId = custFaceId;
    }

    public IdCard getDelegate() {
        return delegate;
    }

    public void setState(String state) {
        this.state = state;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getState() {
        return state;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getRemark() {
        return remark;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    @Override
    public String toString() {
        // String concatenation prints each null field as the text null. workId through custName,
        // and certId through custFaceId, are wrapped in single quotes. mciSaDictBean and delegate
        // use their own toString. endDate, state, closeTime, infoUrl and verifyCode are printed
        // without quotes.
        return "GovBean{" +
                "workid='" + workId + '\'' +
                ", workname='" + workName + '\'' +
                ", opertype='" + operType + '\'' +
                ", reccount='" + recCount + '\'' +
                ", memo='" + memo + '\'' +
                ", custname='" + custName + '\'' +
                ", mciSaDictBean=" + mciSaDictBean +
                ", certid='" + certId + '\'' +
                ", address='" + address + '\'' +
                ", phototype='" + photoType + '\'' +
                ", custfaceid='" + custFaceId + '\'' +
                ", delegate=" + delegate +
                ", endDate=" + endDate +
                ", state=" + state +
                ", closeTime=" + closeTime +
                ", infoUrl=" + infoUrl +
                ", verifyCode=" + verifyCode +
                '}';
    }
}
