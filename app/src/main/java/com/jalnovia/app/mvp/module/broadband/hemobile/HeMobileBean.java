package com.jalnovia.app.mvp.module.broadband.hemobile;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The He-family IMS order as it goes from screen to screen ("HE_BEAN"): the broadband account the
 * login found, the IMS package and number picked, the pay type and the checked order's id. The
 * detail and result screens read the same values under their display names (account, bind
 * phone, install address, category, second package, fixed-line number); the check sends the
 * package and number, the submit the order id.
 */
public class HeMobileBean implements Parcelable {
    private String servNumber;
    private String bindNum;
    private String instAddr;
    private String broadBandType;
    private String broadBandSpeed;
    private String imsTelNum;
    private String imsSolutionId;
    private String imsName;
    private String imsPrice;
    private String payType;
    private String orderId;

    public HeMobileBean() {
    }

    protected HeMobileBean(Parcel in) {
        servNumber = in.readString();
        bindNum = in.readString();
        instAddr = in.readString();
        broadBandType = in.readString();
        broadBandSpeed = in.readString();
        imsTelNum = in.readString();
        imsSolutionId = in.readString();
        imsName = in.readString();
        imsPrice = in.readString();
        payType = in.readString();
        orderId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(servNumber);
        dest.writeString(bindNum);
        dest.writeString(instAddr);
        dest.writeString(broadBandType);
        dest.writeString(broadBandSpeed);
        dest.writeString(imsTelNum);
        dest.writeString(imsSolutionId);
        dest.writeString(imsName);
        dest.writeString(imsPrice);
        dest.writeString(payType);
        dest.writeString(orderId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HeMobileBean> CREATOR = new Creator<HeMobileBean>() {
        @Override
        public HeMobileBean createFromParcel(Parcel in) {
            return new HeMobileBean(in);
        }

        @Override
        public HeMobileBean[] newArray(int size) {
            return new HeMobileBean[size];
        }
    };

    public String getServNumber() {
        return servNumber;
    }

    public void setServNumber(String servNumber) {
        this.servNumber = servNumber;
    }

    /** The broadband account, shown as the account and sent as the mobile. */
    public String getAccount() {
        return servNumber;
    }

    public String getMobile() {
        return servNumber;
    }

    public void setBindNum(String bindNum) {
        this.bindNum = bindNum;
    }

    public String getBindPhone() {
        return bindNum;
    }

    public void setInstAddr(String instAddr) {
        this.instAddr = instAddr;
    }

    public String getInstallAddress() {
        return instAddr;
    }

    public void setBroadBandType(String broadBandType) {
        this.broadBandType = broadBandType;
    }

    public void setBroadBandSpeed(String broadBandSpeed) {
        this.broadBandSpeed = broadBandSpeed;
    }

    public String getBroadbandCategory() {
        return broadBandType;
    }

    public void setImsTelNum(String imsTelNum) {
        this.imsTelNum = imsTelNum;
    }

    public String getFixedLineNumber() {
        return imsTelNum;
    }

    public void setImsSolutionId(String imsSolutionId) {
        this.imsSolutionId = imsSolutionId;
    }

    public String getSecondPackageId() {
        return imsSolutionId;
    }

    public void setImsName(String imsName) {
        this.imsName = imsName;
    }

    public String getSecondPackageName() {
        return imsName;
    }

    public void setImsPrice(String imsPrice) {
        this.imsPrice = imsPrice;
    }

    public String getSecondPackagePrice() {
        return imsPrice;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /** The order check sends the IMS package and number. */
    public String getCommonStrParam() {
        return imsSolutionId;
    }

    public String getCommonStrParam1() {
        return imsTelNum;
    }

    /** The submit sends the checked order's id. */
    public String getCommonStrParamForSubmit() {
        return orderId;
    }
}
