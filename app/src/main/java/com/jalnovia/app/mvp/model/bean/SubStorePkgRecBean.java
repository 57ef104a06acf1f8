/*
 * Holds ten string fields that can pass between Android components as a Parcelable. writeToParcel
 * writes them one after another, and the Parcel constructor, reached through CREATOR, reads them
 * back in exactly that order. Chainable setters fill the fields. Beside the matching getters, a
 * second group of getters returns some of the same fields under other names.
 */
package com.jalnovia.app.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A package recommended by a sub-store, as shared by QR code.
 */
public class SubStorePkgRecBean implements Parcelable {

    public SubStorePkgRecBean() {
    }

    /**
     * Reads fields by position: the parcel carries no names, so this sequence must match
     * writeToParcel line for line. Adding, removing or reordering a field in one place but not the
     * other shifts every later value into the wrong field. readString returns null where a null
     * was written.
     */
    protected SubStorePkgRecBean(Parcel in) {
        storeName = in.readString();
        storeAddr = in.readString();
        specUrl = in.readString();
        commodityCode = in.readString();
        commodityName = in.readString();
        introduce = in.readString();
        channel = in.readString();
        type = in.readString();
        image = in.readString();
        branch = in.readString();
    }

    /**
     * Writes the ten strings in field order; Parcel.writeString accepts null, and a null comes
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeName);
        dest.writeString(storeAddr);
        dest.writeString(specUrl);
        dest.writeString(commodityCode);
        dest.writeString(commodityName);
        dest.writeString(introduce);
        dest.writeString(channel);
        dest.writeString(type);
        dest.writeString(image);
        dest.writeString(branch);
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires this public static CREATOR field to rebuild the object from a parcel;
     * createFromParcel delegates to the protected constructor, and newArray allocates an array of
     * null slots.
     */
    public static final Creator<SubStorePkgRecBean> CREATOR = new Creator<SubStorePkgRecBean>() {
        @Override
        public SubStorePkgRecBean createFromParcel(Parcel in) {
            return new SubStorePkgRecBean(in);
        }

        @Override
        public SubStorePkgRecBean[] newArray(int size) {
            return new SubStorePkgRecBean[size];
        }
    };

    private String storeName;
    private String storeAddr;
    private String specUrl;
    private String commodityCode;
    private String commodityName;
    private String introduce;
    private String channel;
    private String type;
    private String image;
    private String branch;

    public String getStoreName() {
        return storeName;
    }

    public SubStorePkgRecBean setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    public String getStoreAddr() {
        return storeAddr;
    }

    public SubStorePkgRecBean setStoreAddr(String storeAddr) {
        this.storeAddr = storeAddr;
        return this;
    }

    public String getSpecUrl() {
        return specUrl;
    }

    public SubStorePkgRecBean setSpecUrl(String specUrl) {
        this.specUrl = specUrl;
        return this;
    }

    public String getCommodityCode() {
        return commodityCode;
    }

    public SubStorePkgRecBean setCommodityCode(String commodityCode) {
        this.commodityCode = commodityCode;
        return this;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public SubStorePkgRecBean setCommodityName(String commodityName) {
        this.commodityName = commodityName;
        return this;
    }

    public String getIntroduce() {
        return introduce;
    }

    public SubStorePkgRecBean setIntroduce(String introduce) {
        this.introduce = introduce;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public SubStorePkgRecBean setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getType() {
        return type;
    }

    public SubStorePkgRecBean setType(String type) {
        this.type = type;
        return this;
    }

    public String getImage() {
        return image;
    }

    public SubStorePkgRecBean setImage(String image) {
        this.image = image;
        return this;
    }

    public String getBranch() {
        return branch;
    }

    public SubStorePkgRecBean setBranch(String branch) {
        this.branch = branch;
        return this;
    }

    // The share page reads the record through these names, in the order of its parameters.

    public String getId() {
        // Returns storeName. Each getter in this group returns one stored field: in field order,
        // storeName through channel and then image, with type and branch not reached by any of
        // them.
        return storeName;
    }

    public String getName() {
        return storeAddr;
    }

    public String getAddress() {
        return specUrl;
    }

    public String getCode() {
        return commodityCode;
    }

    public String getTel() {
        return commodityName;
    }

    public String getOwner() {
        return introduce;
    }

    public String getPhone() {
        return channel;
    }

    public String getImagePath() {
        return image;
    }
}
