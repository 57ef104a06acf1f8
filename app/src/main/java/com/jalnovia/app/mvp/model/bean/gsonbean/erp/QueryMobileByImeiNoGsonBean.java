/*
 * Holds one product record as a flat response on top of HttpResponse. It carries brand, model,
 * full name, color, storage size, imeiNo, unit and suggested prices, jd, sn and tm sale prices and
 * URLs, two image URLs, shop and category ids, and remainQuantity. All nineteen fields are
 * strings, including the prices and the quantity. The class implements Parcelable. writeToParcel
 * flattens the fields in declaration order, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.erp;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.jaf.nohttp.HttpResponse;

public class QueryMobileByImeiNoGsonBean extends HttpResponse implements Parcelable {
    private String categoryId;
    private String unitPrice;
    private String smallMobileImgUrl;
    private String brandName;
    private String jdSaleUrl;
    /**
     * This is a string like the price fields. Parse it before comparing or summing, and treat null
     * as unset.
     */
    private String remainQuantity;
    private String modelName;
    private String suggestPrice;
    private String color;
    private String jdSalePrice;
    private String shopId;
    private String storageSize;
    private String snSaleUrl;
    private String bigMobileImgUrl;
    private String tmSaleUrl;
    private String snSalePrice;
    private String fullName;
    private String imeiNo;
    private String tmSalePrice;

    /**
     * The no-argument constructor lets an instance be created without a Parcel, leaving every
     * field null until its setters are called.
     */
    public QueryMobileByImeiNoGsonBean() {
    }

    /**
     * This constructor is protected, so outside code rebuilds instances through
     * CREATOR.createFromParcel. It reads one string per field in declaration order, mirroring
     * writeToParcel. Dropping the shopId read, for example, would put the written shopId value
     * into storageSize and shift each later field by one.
     */
    protected QueryMobileByImeiNoGsonBean(Parcel in) {
        categoryId = in.readString();
        unitPrice = in.readString();
        smallMobileImgUrl = in.readString();
        brandName = in.readString();
        jdSaleUrl = in.readString();
        remainQuantity = in.readString();
        modelName = in.readString();
        suggestPrice = in.readString();
        color = in.readString();
        jdSalePrice = in.readString();
        shopId = in.readString();
        storageSize = in.readString();
        snSaleUrl = in.readString();
        bigMobileImgUrl = in.readString();
        tmSaleUrl = in.readString();
        snSalePrice = in.readString();
        fullName = in.readString();
        imeiNo = in.readString();
        tmSalePrice = in.readString();
    }

    /**
     * Android requires this field to be named exactly CREATOR to rebuild the object from a Parcel.
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * null slots of the given size.
     */
    public static final Creator<QueryMobileByImeiNoGsonBean> CREATOR = new Creator<QueryMobileByImeiNoGsonBean>() {
        @Override
        public QueryMobileByImeiNoGsonBean createFromParcel(Parcel in) {
            return new QueryMobileByImeiNoGsonBean(in);
        }

        @Override
        public QueryMobileByImeiNoGsonBean[] newArray(int size) {
            return new QueryMobileByImeiNoGsonBean[size];
        }
    };

    public String getBigMobileImgUrl() {
        return bigMobileImgUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getColor() {
        return color;
    }

    public String getFullName() {
        return fullName;
    }

    public String getImeiNo() {
        return imeiNo;
    }

    public String getJdSalePrice() {
        return jdSalePrice;
    }

    public String getJdSaleUrl() {
        return jdSaleUrl;
    }

    public String getModelName() {
        return modelName;
    }

    public String getRemainQuantity() {
        return remainQuantity;
    }

    public String getShopId() {
        return shopId;
    }

    public String getSmallMobileImgUrl() {
        return smallMobileImgUrl;
    }

    public String getSnSalePrice() {
        return snSalePrice;
    }

    public String getSnSaleUrl() {
        return snSaleUrl;
    }

    public String getStorageSize() {
        return storageSize;
    }

    public String getSuggestPrice() {
        return suggestPrice;
    }

    public String getTmSalePrice() {
        return tmSalePrice;
    }

    public String getTmSaleUrl() {
        return tmSaleUrl;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setBigMobileImgUrl(String bigMobileImgUrl) {
        this.bigMobileImgUrl = bigMobileImgUrl;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setImeiNo(String imeiNo) {
        this.imeiNo = imeiNo;
    }

    public void setJdSalePrice(String jdSalePrice) {
        this.jdSalePrice = jdSalePrice;
    }

    public void setJdSaleUrl(String jdSaleUrl) {
        this.jdSaleUrl = jdSaleUrl;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setRemainQuantity(String remainQuantity) {
        this.remainQuantity = remainQuantity;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSmallMobileImgUrl(String smallMobileImgUrl) {
        this.smallMobileImgUrl = smallMobileImgUrl;
    }

    public void setSnSalePrice(String snSalePrice) {
        this.snSalePrice = snSalePrice;
    }

    public void setSnSaleUrl(String snSaleUrl) {
        this.snSaleUrl = snSaleUrl;
    }

    public void setStorageSize(String storageSize) {
        this.storageSize = storageSize;
    }

    public void setSuggestPrice(String suggestPrice) {
        this.suggestPrice = suggestPrice;
    }

    public void setTmSalePrice(String tmSalePrice) {
        this.tmSalePrice = tmSalePrice;
    }

    public void setTmSaleUrl(String tmSaleUrl) {
        this.tmSaleUrl = tmSaleUrl;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This must stay in the same order as the Parcel constructor's reads. writeString accepts
        // null, so unset fields round-trip as null.
        dest.writeString(categoryId);
        dest.writeString(unitPrice);
        dest.writeString(smallMobileImgUrl);
        dest.writeString(brandName);
        dest.writeString(jdSaleUrl);
        dest.writeString(remainQuantity);
        dest.writeString(modelName);
        dest.writeString(suggestPrice);
        dest.writeString(color);
        dest.writeString(jdSalePrice);
        dest.writeString(shopId);
        dest.writeString(storageSize);
        dest.writeString(snSaleUrl);
        dest.writeString(bigMobileImgUrl);
        dest.writeString(tmSaleUrl);
        dest.writeString(snSalePrice);
        dest.writeString(fullName);
        dest.writeString(imeiNo);
        dest.writeString(tmSalePrice);
    }
}
