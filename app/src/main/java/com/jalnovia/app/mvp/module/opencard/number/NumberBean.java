/*
 * Mutable record for one card-opening order: the order ids, phone number, password, SIM, ID card
 * number, brand, package, goods id, total price and two flags. NumberOrderManager saves it to
 * preferences and loads it back. resumeOpenCardOrder fills it from the server's order detail.
 * payForOpenCard reads the price and flags to decide whether checkout is needed.
 */
package com.jalnovia.app.mvp.module.opencard.number;

public class NumberBean {
    private String orderId;
    private String cmccOrderId;
    private String tel;
    private String password;
    private String sim;
    private String cardId;
    private String brand;
    private String pkgName;
    private String goodsId;
    /**
     * A boxed Double, so it stays null until setTotalPrice is called; getTotalPrice turns that
     * null into zero.
     */
    private Double totalPrice;
    /**
     * True only for orders rebuilt by resumeOpenCardOrder; payForOpenCard then also needs needPay
     * before charging.
     */
    private boolean fromH5 = false;
    /**
     * Set from the server order state; payForOpenCard reads it only when fromH5 is true.
     */
    private boolean needPay;

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setFromH5(boolean fromH5) {
        this.fromH5 = fromH5;
    }

    public boolean isFromH5() {
        return fromH5;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * The parameter is named orderId, but it writes cmccOrderId and leaves orderId unchanged.
     */
    public void setCmccOrderId(String orderId) {
        this.cmccOrderId = orderId;
    }

    public void setNeedPay(boolean needPay) {
        this.needPay = needPay;
    }

    public String getCmccOrderId() {
        return cmccOrderId;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPassword() {
        return password;
    }

    public String getSim() {
        return sim;
    }

    public String getCardId() {
        return cardId;
    }

    public String getBrand() {
        return brand;
    }

    public String getGoodsId() {
        return goodsId;
    }

    /**
     * Returns 0 when no price was set, so the price checks in payForOpenCard treat an unset price
     * as free instead of failing on a null unbox.
     */
    public double getTotalPrice() {
        return totalPrice == null ? 0 : totalPrice;
    }

    public boolean isNeedPay() {
        return needPay;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getPkgName() {
        return pkgName;
    }

    @Override
    public String toString() {
        // resumeOpenCardOrder writes this string to the debug log after building a bean; it prints
        // every field, including the flags.
        return "NumberBean{" +
                "isFromH5=" + fromH5 +
                ", orderId='" + orderId + '\'' +
                ", cmccOrderid='" + cmccOrderId + '\'' +
                ", tel='" + tel + '\'' +
                ", password='" + password + '\'' +
                ", sim='" + sim + '\'' +
                ", cardId='" + cardId + '\'' +
                ", brand='" + brand + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", isNeedPay='" + needPay + '\'' +
                '}';
    }
}
