/*
 * Holds one shopping-cart entry: the phone, product and color ids that identify it, plus a display
 * name, color name, quantity, price, a busioId, a brand name and an image link. It can be passed
 * through an Android Parcel, with writeToParcel and CREATOR keeping the same ten-field order.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.ordering;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 购物车内的保存 数据
 */

public class OrderShopCarBean implements Parcelable {

    /**
     * phoneId, productid and colorId are the three ids the second constructor takes; every other
     * field is set only through setters or the parcel.
     */
    private String phoneId;
    private String productid;
    private String colorId;
    private String name, colorName;//名称与颜色
    private int num;//数量
    private double prices;//金额、价钱
    private String busioId;
    private String brandName;//商标名
    private String imgUrl;//图片

    public OrderShopCarBean() {
    }

    /**
     * Sets only the three ids; name, colorName, busioId, brandName and imgUrl stay null, num stays
     * 0 and prices stays 0.0 until set.
     */
    public OrderShopCarBean(String phoneId, String productid, String colorId) {
        this.phoneId = phoneId;
        this.productid = productid;
        this.colorId = colorId;
    }

    @Override
    public String toString() {
        // Dumps all ten fields in declaration order; a null string shows as 'null' inside the
        // quotes, and num and prices print without quotes.
        return "OrderShopCarBean{" +
                "phoneId='" + phoneId + '\'' +
                ", productid='" + productid + '\'' +
                ", colorId='" + colorId + '\'' +
                ", name='" + name + '\'' +
                ", colorName='" + colorName + '\'' +
                ", num=" + num +
                ", prices=" + prices +
                ", busioId='" + busioId + '\'' +
                ", brandName='" + brandName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }

    public String getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getPrices() {
        return prices;
    }

    public void setPrices(double prices) {
        this.prices = prices;
    }

    public String getBusioId() {
        return busioId;
    }

    public void setBusioId(String busioId) {
        this.busioId = busioId;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneId);
        dest.writeString(productid);
        dest.writeString(colorId);
        dest.writeString(name);
        dest.writeString(colorName);
        dest.writeInt(num);
        // num is written as an int just before prices as a double, so createFromParcel must call
        // readInt and then readDouble at this same position.
        dest.writeDouble(prices);
        dest.writeString(busioId);
        dest.writeString(brandName);
        dest.writeString(imgUrl);
    }

    public static final Creator<OrderShopCarBean> CREATOR = new Creator<OrderShopCarBean>() {
        @Override
        public OrderShopCarBean createFromParcel(Parcel in) {
            // Fills the fields straight from the parcel in the order writeToParcel wrote them:
            // three ids, name, colorName, num, prices, busioId, brandName, imgUrl.
            OrderShopCarBean bean = new OrderShopCarBean();
            bean.phoneId = in.readString();
            bean.productid = in.readString();
            bean.colorId = in.readString();
            bean.name = in.readString();
            bean.colorName = in.readString();
            bean.num = in.readInt();
            bean.prices = in.readDouble();
            bean.busioId = in.readString();
            bean.brandName = in.readString();
            bean.imgUrl = in.readString();
            return bean;
        }

        @Override
        public OrderShopCarBean[] newArray(int size) {
            return new OrderShopCarBean[size];
        }
    };
}
