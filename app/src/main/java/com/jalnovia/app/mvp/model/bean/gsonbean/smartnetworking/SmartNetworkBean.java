/*
 * Collects the values of one order as 25 String fields with getters and setters: line details, the
 * chosen solution, prices, order numbers and the submit result. It implements Parcelable so an
 * instance can be written into a Parcel and rebuilt. writeToParcel writes every field in a fixed
 * order, and the Parcel constructor, called through CREATOR, reads them back in that same order.
 * Parcel values are positional, so the two sequences must stay in step. A field added to one but
 * not the other, or moved, shifts every later value into the wrong field.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking;

import android.os.Parcel;
import android.os.Parcelable;

public class SmartNetworkBean implements Parcelable {

    private String servNumber;
    private String bindnum;
    private String kdMainProd;
    private String instAddr;
    private String broadBandType;
    private String broadBandSpeed;
    private String attrId;
    private String solutionId;
    private String solutionName;
    /**
     * price, perFee, fee, otherFee and allPrice are all Strings, and this class never computes
     * allPrice from the others. Whoever sets them must keep them consistent.
     */
    private String price;
    private String paymode;
    private String contactTime;
    private String perFee;
    private String des;
    private String orderId;//创建订单号
    private String crmOrderId;//crm订单号
    private String fee;//交费
    private String otherFee;
    private String allPrice;
    private String submitRetCode;//受理状态保存
    private String submitRetMsg;//受理状态保存

    /**
     * isbusiness is a String, the same type it has in SmartNetworkAuthGsonBean.KdInfo, so it can
     * be copied across without conversion.
     */
    private String isbusiness;

    /**
     * broadSpeed is a separate field from broadBandSpeed. Both are parcelled, and neither is set
     * from the other here.
     */
    private String broadSpeed;
    private String subName;
    private String solutionType;


    /**
     * Required by Parcelable: Android looks up this static field by name to rebuild instances, so
     * it must stay public static final and be named CREATOR. createFromParcel hands the Parcel to
     * the protected constructor.
     */
    public static final Creator<SmartNetworkBean> CREATOR = new Creator<SmartNetworkBean>() {
        @Override
        public SmartNetworkBean createFromParcel(Parcel in) {
            return new SmartNetworkBean(in);
        }

        @Override
        public SmartNetworkBean[] newArray(int size) {
            return new SmartNetworkBean[size];
        }
    };

    public String getAllPrice() {
        return allPrice;
    }

    public String getAttrId() {
        return attrId;
    }

    public String getBindnum() {
        return bindnum;
    }

    public String getBroadBandSpeed() {
        return broadBandSpeed;
    }

    public String getBroadBandType() {
        return broadBandType;
    }

    public String getBroadSpeed() {
        return broadSpeed;
    }

    public String getContactTime() {
        return contactTime;
    }

    public String getCrmOrderId() {
        return crmOrderId;
    }

    public String getDes() {
        return des;
    }

    public String getFee() {
        return fee;
    }

    public String getInstAddr() {
        return instAddr;
    }

    public String getIsbusiness() {
        return isbusiness;
    }

    public String getKdMainProd() {
        return kdMainProd;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOtherFee() {
        return otherFee;
    }

    public String getPaymode() {
        return paymode;
    }

    public String getPerFee() {
        return perFee;
    }

    public String getPrice() {
        return price;
    }

    public String getServNumber() {
        return servNumber;
    }

    public String getSolutionId() {
        return solutionId;
    }

    public String getSolutionName() {
        return solutionName;
    }

    public String getSolutionType() {
        return solutionType;
    }

    public String getSubName() {
        return subName;
    }

    public String getSubmitRetCode() {
        return submitRetCode;
    }

    public String getSubmitRetMsg() {
        return submitRetMsg;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    public void setBindnum(String bindnum) {
        this.bindnum = bindnum;
    }

    public void setBroadBandSpeed(String broadBandSpeed) {
        this.broadBandSpeed = broadBandSpeed;
    }

    public void setBroadBandType(String broadBandType) {
        this.broadBandType = broadBandType;
    }

    public void setBroadSpeed(String broadSpeed) {
        this.broadSpeed = broadSpeed;
    }

    public void setContactTime(String contactTime) {
        this.contactTime = contactTime;
    }

    public void setCrmOrderId(String crmOrderId) {
        this.crmOrderId = crmOrderId;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setInstAddr(String instAddr) {
        this.instAddr = instAddr;
    }

    public void setIsbusiness(String isbusiness) {
        this.isbusiness = isbusiness;
    }

    public void setKdMainProd(String kdMainProd) {
        this.kdMainProd = kdMainProd;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOtherFee(String otherFee) {
        this.otherFee = otherFee;
    }

    public void setPaymode(String paymode) {
        this.paymode = paymode;
    }

    public void setPerFee(String perFee) {
        this.perFee = perFee;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setServNumber(String servNumber) {
        this.servNumber = servNumber;
    }

    public void setSolutionId(String solutionId) {
        this.solutionId = solutionId;
    }

    public void setSolutionName(String solutionName) {
        this.solutionName = solutionName;
    }

    public void setSolutionType(String solutionType) {
        this.solutionType = solutionType;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setSubmitRetCode(String submitRetCode) {
        this.submitRetCode = submitRetCode;
    }

    public void setSubmitRetMsg(String submitRetMsg) {
        this.submitRetMsg = submitRetMsg;
    }

    /**
     * Leaves every field null; values are filled in afterwards through the setters.
     */
    public SmartNetworkBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, from servNumber to
     * solutionType. readString returns null for a value written as null, so unset fields come back
     * as null after the round trip.
     */
    protected SmartNetworkBean(Parcel in) {
        servNumber = in.readString();
        bindnum = in.readString();
        kdMainProd = in.readString();
        instAddr = in.readString();
        broadBandType = in.readString();
        broadBandSpeed = in.readString();
        attrId = in.readString();
        solutionId = in.readString();
        solutionName = in.readString();
        price = in.readString();
        paymode = in.readString();
        contactTime = in.readString();
        perFee = in.readString();
        des = in.readString();
        orderId = in.readString();
        crmOrderId = in.readString();
        fee = in.readString();
        otherFee = in.readString();
        allPrice = in.readString();
        submitRetCode = in.readString();
        submitRetMsg = in.readString();
        isbusiness = in.readString();
        broadSpeed = in.readString();
        subName = in.readString();
        solutionType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(servNumber);
        dest.writeString(bindnum);
        dest.writeString(kdMainProd);
        dest.writeString(instAddr);
        dest.writeString(broadBandType);
        dest.writeString(broadBandSpeed);
        dest.writeString(attrId);
        dest.writeString(solutionId);
        dest.writeString(solutionName);
        dest.writeString(price);
        dest.writeString(paymode);
        dest.writeString(contactTime);
        dest.writeString(perFee);
        dest.writeString(des);
        dest.writeString(orderId);
        dest.writeString(crmOrderId);
        dest.writeString(fee);
        dest.writeString(otherFee);
        dest.writeString(allPrice);
        dest.writeString(submitRetCode);
        dest.writeString(submitRetMsg);
        dest.writeString(isbusiness);
        dest.writeString(broadSpeed);
        dest.writeString(subName);
        // solutionType is written last, so a new field appended after it must also be read after
        // solutionType in the constructor.
        dest.writeString(solutionType);
    }
}
