/*
 * Carries twenty string values between Android components by implementing Parcelable.
 * writeToParcel writes each field in a fixed sequence, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence. No field has a default, so a
 * bean built with the no-argument constructor starts with every field null. writeString and
 * readString carry those nulls through unchanged. Getters and setters simply read and replace
 * fields, with no checks or conversions.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import android.os.Parcel;
import android.os.Parcelable;

public class AddTvBean implements Parcelable {

    private String mobile;
    private String region;
    private String accountId;
    /**
     * Despite Int in their names, the commonIntParam fields are Strings, both in the bean and in
     * the parcel. A numeric value must be converted by the caller.
     */
    private String commonIntParam1;
    private String commonIntParam2;
    private String commonIntParam3;
    private String commonStrParam;
    private String commonStrParam1;
    private String commonStrParam2;
    private String commonStrParam3;
    private String commonStrParam4;
    private String commonIntParam_pay;
    private String commonStrParam11;
    private String commonIntParam_sub;
    private String address;
    private String time;

    private String bd_type;
    private String month_fee;

    private String des;

    private String all_price;


    /**
     * Used to build the bean field by field through the setters. Every field stays null until it
     * is set.
     */
    public AddTvBean() {
    }

    /**
     * Reads exactly the sequence writeToParcel writes: twenty strings, mobile first and all_price
     * last. Adding, removing or reordering a read here without the same change in writeToParcel
     * shifts later values into the wrong fields. For example, if the region read were removed here
     * alone, accountId would receive the region string and each later field would receive the
     * value meant for the one before it.
     */
    protected AddTvBean(Parcel in) {
        mobile = in.readString();
        region = in.readString();
        accountId = in.readString();
        commonIntParam1 = in.readString();
        commonIntParam2 = in.readString();
        commonIntParam3 = in.readString();
        commonStrParam = in.readString();
        commonStrParam1 = in.readString();
        commonStrParam2 = in.readString();
        commonStrParam3 = in.readString();
        commonStrParam4 = in.readString();
        commonIntParam_pay = in.readString();
        commonStrParam11 = in.readString();
        commonIntParam_sub = in.readString();
        address = in.readString();
        time = in.readString();
        bd_type = in.readString();
        month_fee = in.readString();
        des = in.readString();
        all_price = in.readString();
    }

    /**
     * Android's unmarshalling hook, which must stay a public static final field named CREATOR.
     * createFromParcel delegates to the Parcel constructor; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<AddTvBean> CREATOR = new Creator<AddTvBean>() {
        @Override
        public AddTvBean createFromParcel(Parcel in) {
            return new AddTvBean(in);
        }

        @Override
        public AddTvBean[] newArray(int size) {
            return new AddTvBean[size];
        }
    };

    public String getAccountId() {
        return accountId;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Holds only what was set or parcelled. No method here derives it from month_fee or any other
     * field.
     */
    public String getAll_price() {
        return all_price;
    }

    public String getBd_type() {
        return bd_type;
    }

    public String getCommonIntParam1() {
        return commonIntParam1;
    }

    public String getCommonIntParam2() {
        return commonIntParam2;
    }

    public String getCommonIntParam3() {
        return commonIntParam3;
    }

    public String getCommonIntParam_pay() {
        return commonIntParam_pay;
    }

    public String getCommonIntParam_sub() {
        return commonIntParam_sub;
    }

    public String getCommonStrParam() {
        return commonStrParam;
    }

    public String getCommonStrParam1() {
        return commonStrParam1;
    }

    public String getCommonStrParam11() {
        return commonStrParam11;
    }

    public String getCommonStrParam2() {
        return commonStrParam2;
    }

    public String getCommonStrParam3() {
        return commonStrParam3;
    }

    public String getCommonStrParam4() {
        return commonStrParam4;
    }

    public String getDes() {
        return des;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMonth_fee() {
        return month_fee;
    }

    public String getRegion() {
        return region;
    }

    public String getTime() {
        return time;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAll_price(String all_price) {
        this.all_price = all_price;
    }

    public void setBd_type(String bd_type) {
        this.bd_type = bd_type;
    }

    public void setCommonIntParam1(String commonIntParam1) {
        this.commonIntParam1 = commonIntParam1;
    }

    public void setCommonIntParam2(String commonIntParam2) {
        this.commonIntParam2 = commonIntParam2;
    }

    public void setCommonIntParam3(String commonIntParam3) {
        this.commonIntParam3 = commonIntParam3;
    }

    public void setCommonIntParam_pay(String commonIntParam_pay) {
        this.commonIntParam_pay = commonIntParam_pay;
    }

    public void setCommonIntParam_sub(String commonIntParam_sub) {
        this.commonIntParam_sub = commonIntParam_sub;
    }

    public void setCommonStrParam(String commonStrParam) {
        this.commonStrParam = commonStrParam;
    }

    public void setCommonStrParam1(String commonStrParam1) {
        this.commonStrParam1 = commonStrParam1;
    }

    public void setCommonStrParam11(String commonStrParam11) {
        this.commonStrParam11 = commonStrParam11;
    }

    public void setCommonStrParam2(String commonStrParam2) {
        this.commonStrParam2 = commonStrParam2;
    }

    public void setCommonStrParam3(String commonStrParam3) {
        this.commonStrParam3 = commonStrParam3;
    }

    public void setCommonStrParam4(String commonStrParam4) {
        this.commonStrParam4 = commonStrParam4;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMonth_fee(String month_fee) {
        this.month_fee = month_fee;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTime(String time) {
        this.time = time;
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
        dest.writeString(mobile);
        dest.writeString(region);
        dest.writeString(accountId);
        dest.writeString(commonIntParam1);
        dest.writeString(commonIntParam2);
        dest.writeString(commonIntParam3);
        dest.writeString(commonStrParam);
        dest.writeString(commonStrParam1);
        dest.writeString(commonStrParam2);
        dest.writeString(commonStrParam3);
        dest.writeString(commonStrParam4);
        dest.writeString(commonIntParam_pay);
        dest.writeString(commonStrParam11);
        dest.writeString(commonIntParam_sub);
        dest.writeString(address);
        dest.writeString(time);
        dest.writeString(bd_type);
        dest.writeString(month_fee);
        dest.writeString(des);
        dest.writeString(all_price);
    }

}
