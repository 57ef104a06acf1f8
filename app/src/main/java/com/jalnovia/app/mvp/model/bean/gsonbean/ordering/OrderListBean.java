/*
 * Holds one order line (product, color, quantity, price, brand and ids) and implements Parcelable,
 * so it can be written into an Android Parcel and rebuilt from it. Unlike the other beans here, it
 * does not extend HttpResponse.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.ordering;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderListBean implements Parcelable {

    private String productid;
    private String colorId;
    private String colorName;
    private int num;
    /**
     * An int, so prices carry no fraction. It is the second of the two ints in the parcel layout.
     */
    private int prices;
    private String brandName;
    private String phoneId;
    private String busioId;

    public String getBrandName() {
        return brandName;
    }

    public String getBusioId() {
        return busioId;
    }

    public String getColorId() {
        return colorId;
    }

    public String getColorName() {
        return colorName;
    }

    public int getNum() {
        return num;
    }

    public String getPhoneId() {
        return phoneId;
    }

    public int getPrices() {
        return prices;
    }

    public String getProductid() {
        return productid;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBusioId(String busioId) {
        this.busioId = busioId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public void setPrices(int prices) {
        this.prices = prices;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
            // Writes eight values in a fixed order that createFromParcel must read back
            // identically. num and prices are adjacent ints, so swapping them on one side would
            // not fail: it would silently exchange quantity and price, with num 2 and prices 1999
            // coming back as num 1999 and prices 2. A String/int mismatch instead shifts every
            // later field.
            parcel.writeString(productid);
            parcel.writeString(colorId);
            parcel.writeString(colorName);
            parcel.writeInt(num);
            parcel.writeInt(prices);
            parcel.writeString(brandName);
            parcel.writeString(phoneId);
            parcel.writeString(busioId);
    }

    /**
     * The Parcelable contract needs this public static final CREATOR. It creates an empty bean
     * through the default constructor and fills the fields directly, in write order.
     */
    public static final Creator<OrderListBean> CREATOR=new Creator<OrderListBean>() {
        @Override
        public OrderListBean createFromParcel(Parcel parcel) {
            OrderListBean mOrderListBean=new OrderListBean();
            mOrderListBean.productid=parcel.readString();
            mOrderListBean.colorId=parcel.readString();
            mOrderListBean.colorName=parcel.readString();
            mOrderListBean.num=parcel.readInt();
            mOrderListBean.prices=parcel.readInt();
            mOrderListBean.brandName=parcel.readString();
            mOrderListBean.phoneId=parcel.readString();
            mOrderListBean.busioId=parcel.readString();

            return mOrderListBean;
        }

        @Override
        public OrderListBean[] newArray(int i) {
            return new OrderListBean[i];
        }
    };
}
