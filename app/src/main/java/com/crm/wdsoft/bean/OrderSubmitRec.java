/*
 * Gathers address strings, goods strings, two double amounts and two int codes, each stored and
 * read through plain accessors. The int type is set by the constructor and can later be changed
 * with setType, unlike GoodsRec, ProductRec and TagRec, where the kind has no setter. Setters
 * store values as given, with no checks and no derived fields, so a caller must set total itself.
 * toString is the only method that combines several fields.
 */
package com.crm.wdsoft.bean;

import android.widget.CompoundButton;

public class OrderSubmitRec {
    //地址信息
    private String addressName, addressTel;
    /**
     * addressExtra has its own accessors but, unlike the other three address strings, is not
     * included by toString.
     */
    private String addressDetail, addressExtra;
    //商品信息
    private String goodsName, goodsColorName;
    private String goodsColorId, goodsProdId;
    private String goodsSpec, goodsSku, goodsBrand;
    private String goodsImage, goodsDetail;
    /**
     * Amounts are doubles, so decimal values such as 0.1 are kept as binary approximations; total
     * is an independent field and is not recomputed from goodsPrice and goodsNumber when either
     * changes.
     */
    private double goodsPrice, total;
    /**
     * payType is a bare int with no range check; which values it takes is left to the caller.
     */
    private int goodsNumber, payType;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * Chosen at construction but still mutable through setType.
     */
    private int type;

    public OrderSubmitRec(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressName() {
        return addressName;
    }

    /**
     * Stores the total exactly as passed, with no rounding; for example, setting goodsPrice to 9.9
     * and goodsNumber to 3 leaves total at its default 0.0 until this is called.
     */
    public void setTotal(double total) {
        this.total = total;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public void setAddressTel(String addressTel) {
        this.addressTel = addressTel;
    }

    public String getAddressTel() {
        return addressTel;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressExtra(String addressExtra) {
        this.addressExtra = addressExtra;
    }

    public String getAddressExtra() {
        return addressExtra;
    }

    public void setGoodsProdId(String goodsProdId) {
        this.goodsProdId = goodsProdId;
    }
    
    public String getGoodsName() {
        return goodsName;
    }
    
    public void setGoodsColorId(String goodsColorId) {
        this.goodsColorId = goodsColorId;
    }
    
    public String getGoodsProdId() {
        return goodsProdId;
    }
    
    public void setGoodsColorName(String goodsColorName) {
        this.goodsColorName = goodsColorName;
    }

    public String getGoodsColorId() {
        return goodsColorId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsColorName() {
        return goodsColorName;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsSku(String goodsSku) {
        this.goodsSku = goodsSku;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsBrand(String brand) {
        this.goodsBrand = brand;
    }

    public int getPayType() {
        return payType;
    }

    public double getTotal() {
        return total;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public String getGoodsSku() {
        return goodsSku;
    }

    public String getGoodsBrand() {
        return goodsBrand;
    }

    /**
     * Builds a log-style string with snake_case labels such as address_name and goods_price. It
     * covers type, three address strings, the goods ids, names, image and detail, price, number,
     * pay type, total and the listener field, but leaves out addressExtra, goodsSpec, goodsSku and
     * goodsBrand.
     */
    @Override
    public String toString() {
        return "OrderSubmitRec{" +
                "type=" + type +
                ", address_name='" + addressName + '\'' +
                ", address_tel='" + addressTel + '\'' +
                ", address_detail='" + addressDetail + '\'' +
                ", goods_prod_id='" + goodsProdId + '\'' +
                ", goods_color_id='" + goodsColorId + '\'' +
                ", goods_color_name='" + goodsColorName + '\'' +
                ", goods_name='" + goodsName + '\'' +
                ", goods_image='" + goodsImage + '\'' +
                ", goods_detail='" + goodsDetail + '\'' +
                ", goods_price=" + goodsPrice +
                ", goods_number=" + goodsNumber +
                ", pay_type=" + payType +
                ", total=" + total +
                ", checkedChangeListener=" + checkedChangeListener +
                '}';
    }
}
