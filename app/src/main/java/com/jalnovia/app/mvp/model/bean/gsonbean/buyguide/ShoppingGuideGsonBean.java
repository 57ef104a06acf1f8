/*
 * Holds nine status fields of a response, four ints and five strings, and can move them between
 * Android components through a Parcel. writeToParcel and the protected Parcel constructor form a
 * pair: the constructor reads the values back in exactly the order they were written. The CREATOR
 * field is what the platform calls to rebuild instances.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.buyguide;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.jaf.nohttp.HttpResponse;

public class ShoppingGuideGsonBean extends HttpResponse implements Parcelable {

    private int isRealName;
    private int richManStatus;
    private String richManStatusDescription;
    private int kdStatus;
    private String mobileKdStatusDescription;
    private String kdName;
    private String startDate;
    private int mobileStatus;
    private String mobileStatusDescription;

    /**
     * Leaves every int at 0 and every string null until setters run.
     */
    public ShoppingGuideGsonBean() {
    }

    /**
     * Read order must match writeToParcel step for step, because a Parcel carries no field names.
     * For example, inserting a writeInt after isRealName without a matching readInt here would
     * make richManStatus receive the new value and shift every later read by one.
     */
    protected ShoppingGuideGsonBean(Parcel in) {
        isRealName = in.readInt();
        richManStatus = in.readInt();
        richManStatusDescription = in.readString();
        kdStatus = in.readInt();
        mobileKdStatusDescription = in.readString();
        kdName = in.readString();
        startDate = in.readString();
        mobileStatus = in.readInt();
        mobileStatusDescription = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when unparceling, so it must stay public,
     * static and named exactly this.
     */
    public static final Creator<ShoppingGuideGsonBean> CREATOR = new Creator<ShoppingGuideGsonBean>() {
        @Override
        public ShoppingGuideGsonBean createFromParcel(Parcel in) {
            return new ShoppingGuideGsonBean(in);
        }

        @Override
        public ShoppingGuideGsonBean[] newArray(int size) {
            // Returns an array of null slots of the requested size for the platform to fill.
            return new ShoppingGuideGsonBean[size];
        }
    };

    public int getIsRealName() {
        return isRealName;
    }

    public String getKdName() {
        return kdName;
    }

    public int getKdStatus() {
        return kdStatus;
    }

    public String getMobileKdStatusDescription() {
        return mobileKdStatusDescription;
    }

    public int getMobileStatus() {
        return mobileStatus;
    }

    public String getMobileStatusDescription() {
        return mobileStatusDescription;
    }

    public int getRichManStatus() {
        return richManStatus;
    }

    public String getRichManStatusDescription() {
        return richManStatusDescription;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setIsRealName(int isRealName) {
        this.isRealName = isRealName;
    }

    public void setKdName(String kdName) {
        this.kdName = kdName;
    }

    public void setKdStatus(int kdStatus) {
        this.kdStatus = kdStatus;
    }

    public void setMobileKdStatusDescription(String mobileKdStatusDescription) {
        this.mobileKdStatusDescription = mobileKdStatusDescription;
    }

    public void setMobileStatus(int mobileStatus) {
        this.mobileStatus = mobileStatus;
    }

    public void setMobileStatusDescription(String mobileStatusDescription) {
        this.mobileStatusDescription = mobileStatusDescription;
    }

    public void setRichManStatus(int richManStatus) {
        this.richManStatus = richManStatus;
    }

    public void setRichManStatusDescription(String richManStatusDescription) {
        this.richManStatusDescription = richManStatusDescription;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isRealName);
        dest.writeInt(richManStatus);
        dest.writeString(richManStatusDescription);
        dest.writeInt(kdStatus);
        dest.writeString(mobileKdStatusDescription);
        dest.writeString(kdName);
        dest.writeString(startDate);
        dest.writeInt(mobileStatus);
        dest.writeString(mobileStatusDescription);
    }
}
