/*
 * Carries thirty-three string values between Android components as a Parcelable, using the same
 * write-then-read-in-order scheme through writeToParcel, CREATOR and the protected Parcel
 * constructor. Beside the main values, the ims-prefixed and zw-prefixed groups each hold the same
 * five items: solution id, price, name, description and per-fee. Order ids and commit result code
 * and message sit on the same bean, so one object can carry both the inputs and an outcome across
 * components. Every field except isBusiness starts null.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import android.os.Parcel;
import android.os.Parcelable;

public class AddTvImsBean implements Parcelable {

    private String kd_type;

    private String servNumber;

    private String bindnum;

    private String kdMainProd;

    private String instAddr;

    private String broadBandType;

    private String broadBandSpeed;

    private String attrId;

    private String solutionId;

    private String tvPkgName;

    private String price;

    /**
     * A String flag, not a boolean. Nothing in this class interprets its value, so the accepted
     * values are decided by the callers that set and read it.
     */
    private String isIms;

    private String imsTelNum;

    private String paymode;

    private String contactTime;

    private String perFee;

    private String des;

    private String orderId;

    private String crmOrderId;

    private String allPrice;

    /**
     * Stays null until a caller sets it. It travels through the parcel like any input field.
     */
    private String orderCommitRetCode;

    private String orderCommitRetMsg;

    private String imsSolutionId;

    private String imsPrice;

    private String imsName;

    private String imsDes;

    private String imsPerFee;

    /**
     * The only field with a default: a bean built with the no-argument constructor has isBusiness
     * as the empty string, not null. The Parcel constructor overwrites it with whatever was
     * written, so an instance whose isBusiness was set to null comes back null after a round trip,
     * not empty.
     */
    private String isBusiness = "";

    private String zwSolutionId;

    private String zwPrice;

    private String zwName;

    private String zwDes;

    private String zwPerFee;

    /**
     * Starts every field null except isBusiness. The caller fills the bean through the setters
     * before parcelling it.
     */
    public AddTvImsBean() {

    }

    /**
     * Reads the thirty-three strings in writeToParcel's order, which differs from declaration
     * order: isBusiness is declared before the zw fields but is read last, after zwPerFee. Keeping
     * the two methods in lockstep is what matters. For example, moving only this isBusiness read
     * up to its declaration spot would hand it zwSolutionId's value, shift each zw field by one,
     * and leave zwPerFee holding the isBusiness string.
     */
    protected AddTvImsBean(Parcel in) {
        kd_type = in.readString();
        servNumber = in.readString();
        bindnum = in.readString();
        kdMainProd = in.readString();
        instAddr = in.readString();
        broadBandType = in.readString();
        broadBandSpeed = in.readString();
        attrId = in.readString();
        solutionId = in.readString();
        tvPkgName = in.readString();
        price = in.readString();
        isIms = in.readString();
        imsTelNum = in.readString();
        paymode = in.readString();
        contactTime = in.readString();
        perFee = in.readString();
        des = in.readString();
        orderId = in.readString();
        crmOrderId = in.readString();
        allPrice = in.readString();
        orderCommitRetCode = in.readString();
        orderCommitRetMsg = in.readString();
        imsSolutionId = in.readString();
        imsPrice = in.readString();
        imsName = in.readString();
        imsDes = in.readString();
        imsPerFee = in.readString();
        zwSolutionId = in.readString();
        zwPrice = in.readString();
        zwName = in.readString();
        zwDes = in.readString();
        zwPerFee = in.readString();
        isBusiness = in.readString();
    }

    /**
     * Must stay a public static final field named CREATOR for Android to find it. It builds
     * instances through the Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Creator<AddTvImsBean> CREATOR = new Creator<AddTvImsBean>() {
        @Override
        public AddTvImsBean createFromParcel(Parcel in) {
            return new AddTvImsBean(in);
        }

        @Override
        public AddTvImsBean[] newArray(int size) {
            return new AddTvImsBean[size];
        }
    };

    /**
     * Holds only what was set. Nothing here sums price, perFee or the ims and zw amounts into it,
     * and all of them are unparsed text.
     */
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

    public String getContactTime() {
        return contactTime;
    }

    public String getCrmOrderId() {
        return crmOrderId;
    }

    public String getDes() {
        return des;
    }

    public String getImsDes() {
        return imsDes;
    }

    public String getImsName() {
        return imsName;
    }

    public String getImsPerFee() {
        return imsPerFee;
    }

    public String getImsPrice() {
        return imsPrice;
    }

    public String getImsSolutionId() {
        return imsSolutionId;
    }

    public String getImsTelNum() {
        return imsTelNum;
    }

    public String getInstAddr() {
        return instAddr;
    }

    public String getIsBusiness() {
        return isBusiness;
    }

    public String getIsIms() {
        return isIms;
    }

    public String getKdMainProd() {
        return kdMainProd;
    }

    public String getKd_type() {
        return kd_type;
    }

    public String getOrderCommitRetCode() {
        return orderCommitRetCode;
    }

    public String getOrderCommitRetMsg() {
        return orderCommitRetMsg;
    }

    public String getOrderId() {
        return orderId;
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

    public String getTvPkgName() {
        return tvPkgName;
    }

    public String getZwDes() {
        return zwDes;
    }

    public String getZwName() {
        return zwName;
    }

    public String getZwPerFee() {
        return zwPerFee;
    }

    public String getZwPrice() {
        return zwPrice;
    }

    public String getZwSolutionId() {
        return zwSolutionId;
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

    public void setContactTime(String contactTime) {
        this.contactTime = contactTime;
    }

    public void setCrmOrderId(String crmOrderId) {
        this.crmOrderId = crmOrderId;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setImsDes(String imsDes) {
        this.imsDes = imsDes;
    }

    public void setImsName(String imsName) {
        this.imsName = imsName;
    }

    public void setImsPerFee(String imsPerFee) {
        this.imsPerFee = imsPerFee;
    }

    public void setImsPrice(String imsPrice) {
        this.imsPrice = imsPrice;
    }

    public void setImsSolutionId(String imsSolutionId) {
        this.imsSolutionId = imsSolutionId;
    }

    public void setImsTelNum(String imsTelNum) {
        this.imsTelNum = imsTelNum;
    }

    public void setInstAddr(String instAddr) {
        this.instAddr = instAddr;
    }

    public void setIsBusiness(String isBusiness) {
        this.isBusiness = isBusiness;
    }

    public void setIsIms(String isIms) {
        this.isIms = isIms;
    }

    public void setKdMainProd(String kdMainProd) {
        this.kdMainProd = kdMainProd;
    }

    public void setKd_type(String kd_type) {
        this.kd_type = kd_type;
    }

    public void setOrderCommitRetCode(String orderCommitRetCode) {
        this.orderCommitRetCode = orderCommitRetCode;
    }

    public void setOrderCommitRetMsg(String orderCommitRetMsg) {
        this.orderCommitRetMsg = orderCommitRetMsg;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public void setTvPkgName(String tvPkgName) {
        this.tvPkgName = tvPkgName;
    }

    public void setZwDes(String zwDes) {
        this.zwDes = zwDes;
    }

    public void setZwName(String zwName) {
        this.zwName = zwName;
    }

    public void setZwPerFee(String zwPerFee) {
        this.zwPerFee = zwPerFee;
    }

    public void setZwPrice(String zwPrice) {
        this.zwPrice = zwPrice;
    }

    public void setZwSolutionId(String zwSolutionId) {
        this.zwSolutionId = zwSolutionId;
    }

    /**
     * Returns 0 because only strings are written, none of them file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(kd_type);
        dest.writeString(servNumber);
        dest.writeString(bindnum);
        dest.writeString(kdMainProd);
        dest.writeString(instAddr);
        dest.writeString(broadBandType);
        dest.writeString(broadBandSpeed);
        dest.writeString(attrId);
        dest.writeString(solutionId);
        dest.writeString(tvPkgName);
        dest.writeString(price);
        dest.writeString(isIms);
        dest.writeString(imsTelNum);
        dest.writeString(paymode);
        dest.writeString(contactTime);
        dest.writeString(perFee);
        dest.writeString(des);
        dest.writeString(orderId);
        dest.writeString(crmOrderId);
        dest.writeString(allPrice);
        dest.writeString(orderCommitRetCode);
        dest.writeString(orderCommitRetMsg);
        dest.writeString(imsSolutionId);
        dest.writeString(imsPrice);
        dest.writeString(imsName);
        dest.writeString(imsDes);
        dest.writeString(imsPerFee);
        dest.writeString(zwSolutionId);
        dest.writeString(zwPrice);
        dest.writeString(zwName);
        dest.writeString(zwDes);
        dest.writeString(zwPerFee);
        dest.writeString(isBusiness);

    }

}
