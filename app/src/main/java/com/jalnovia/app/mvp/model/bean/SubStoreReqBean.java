/*
 * Holds twenty-two string fields for a store record, sendable between Android components as a
 * Parcelable. writeToParcel writes the fields in declaration order, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same order, so the two lists must stay aligned.
 * Each setter stores its value unchecked and returns the same object, so a form can be assembled
 * as one chain of calls. Each getter returns exactly the field it names.
 */
package com.jalnovia.app.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sub-store: the form sent to add or change one, and the record the list shows.
 */
public class SubStoreReqBean implements Parcelable {

    /**
     * Leaves all twenty-two fields null; callers fill only the ones a request needs, and unset
     * fields travel through the parcel as null.
     */
    public SubStoreReqBean() {
    }

    /**
     * Reads by position, not by name, so this sequence mirrors writeToParcel. For example,
     * dropping the read of subStoreName would put the subStoreName text into qrcode, the qrcode
     * text into qrurl and so on, leaving the last value unread. Any field added to the class needs
     * a read here and a write below at the same position.
     */
    protected SubStoreReqBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        address = in.readString();
        leader = in.readString();
        idCard = in.readString();
        mobile = in.readString();
        storeTypeId = in.readString();
        provinceId = in.readString();
        cityId = in.readString();
        districtId = in.readString();
        vcode = in.readString();
        certId = in.readString();
        manager = in.readString();
        storeAddr = in.readString();
        storeId = in.readString();
        storeProperty = in.readString();
        subStoreAddr = in.readString();
        subStoreId = in.readString();
        subStoreName = in.readString();
        qrcode = in.readString();
        qrurl = in.readString();
        phoneNum = in.readString();
    }

    /**
     * Writes the fields in declaration order from id to phoneNum; Parcel.writeString accepts null,
     * so a partly filled form can still be parcelled.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(leader);
        dest.writeString(idCard);
        dest.writeString(mobile);
        dest.writeString(storeTypeId);
        dest.writeString(provinceId);
        dest.writeString(cityId);
        dest.writeString(districtId);
        dest.writeString(vcode);
        dest.writeString(certId);
        dest.writeString(manager);
        dest.writeString(storeAddr);
        dest.writeString(storeId);
        dest.writeString(storeProperty);
        dest.writeString(subStoreAddr);
        dest.writeString(subStoreId);
        dest.writeString(subStoreName);
        dest.writeString(qrcode);
        dest.writeString(qrurl);
        dest.writeString(phoneNum);
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to unparcel the object;
     * createFromParcel hands the parcel to the protected constructor, and newArray returns an
     * array whose slots are all null.
     */
    public static final Creator<SubStoreReqBean> CREATOR = new Creator<SubStoreReqBean>() {
        @Override
        public SubStoreReqBean createFromParcel(Parcel in) {
            return new SubStoreReqBean(in);
        }

        @Override
        public SubStoreReqBean[] newArray(int size) {
            return new SubStoreReqBean[size];
        }
    };

    /**
     * Every id here, including storeTypeId, provinceId, cityId and districtId, is held as text,
     * and no numeric form or range is enforced.
     */
    private String id;
    private String name;
    private String address;
    private String leader;
    private String idCard;
    private String mobile;
    private String storeTypeId;
    /**
     * Province, city and district ids share their names and string type with SubStoreAddress, so a
     * picked address can be copied in one setter at a time.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    private String vcode;
    private String certId;
    private String manager;
    /**
     * storeAddr, storeId, subStoreAddr, subStoreId and subStoreName sit beside address, id and
     * name. Each is a separate field with its own getter and setter, so setting one never fills
     * another.
     */
    private String storeAddr;
    private String storeId;
    private String storeProperty;
    private String subStoreAddr;
    private String subStoreId;
    private String subStoreName;
    private String qrcode;
    private String qrurl;
    private String phoneNum;

    public String getId() {
        return id;
    }

    /**
     * Returns this, so new SubStoreReqBean().setName(n).setMobile(m).setProvinceId(p) yields one
     * object with those three fields set and the other nineteen still null.
     */
    public SubStoreReqBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public SubStoreReqBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public SubStoreReqBean setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getLeader() {
        return leader;
    }

    public SubStoreReqBean setLeader(String leader) {
        this.leader = leader;
        return this;
    }

    public String getIdCard() {
        return idCard;
    }

    public SubStoreReqBean setIdCard(String idCard) {
        this.idCard = idCard;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public SubStoreReqBean setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getStoreTypeId() {
        return storeTypeId;
    }

    public SubStoreReqBean setStoreTypeId(String storeTypeId) {
        this.storeTypeId = storeTypeId;
        return this;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public SubStoreReqBean setProvinceId(String provinceId) {
        this.provinceId = provinceId;
        return this;
    }

    public String getCityId() {
        return cityId;
    }

    public SubStoreReqBean setCityId(String cityId) {
        this.cityId = cityId;
        return this;
    }

    public String getDistrictId() {
        return districtId;
    }

    public SubStoreReqBean setDistrictId(String districtId) {
        this.districtId = districtId;
        return this;
    }

    public String getVcode() {
        return vcode;
    }

    public SubStoreReqBean setVcode(String vcode) {
        this.vcode = vcode;
        return this;
    }

    public String getCertId() {
        return certId;
    }

    public SubStoreReqBean setCertId(String certId) {
        this.certId = certId;
        return this;
    }

    public String getManager() {
        return manager;
    }

    public SubStoreReqBean setManager(String manager) {
        this.manager = manager;
        return this;
    }

    public String getStoreAddr() {
        return storeAddr;
    }

    public SubStoreReqBean setStoreAddr(String storeAddr) {
        this.storeAddr = storeAddr;
        return this;
    }

    public String getStoreId() {
        return storeId;
    }

    public SubStoreReqBean setStoreId(String storeId) {
        this.storeId = storeId;
        return this;
    }

    public String getStoreProperty() {
        return storeProperty;
    }

    public SubStoreReqBean setStoreProperty(String storeProperty) {
        this.storeProperty = storeProperty;
        return this;
    }

    public String getSubStoreAddr() {
        return subStoreAddr;
    }

    public SubStoreReqBean setSubStoreAddr(String subStoreAddr) {
        this.subStoreAddr = subStoreAddr;
        return this;
    }

    public String getSubStoreId() {
        return subStoreId;
    }

    public SubStoreReqBean setSubStoreId(String subStoreId) {
        this.subStoreId = subStoreId;
        return this;
    }

    public String getSubStoreName() {
        return subStoreName;
    }

    public SubStoreReqBean setSubStoreName(String subStoreName) {
        this.subStoreName = subStoreName;
        return this;
    }

    public String getQrcode() {
        return qrcode;
    }

    public SubStoreReqBean setQrcode(String qrcode) {
        this.qrcode = qrcode;
        return this;
    }

    public String getQrurl() {
        return qrurl;
    }

    public SubStoreReqBean setQrurl(String qrurl) {
        this.qrurl = qrurl;
        return this;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public SubStoreReqBean setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
        return this;
    }
}
