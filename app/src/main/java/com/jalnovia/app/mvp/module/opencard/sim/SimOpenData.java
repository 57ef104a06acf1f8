/*
 * Carries the data for one opening: order number, phone, service password, SIM number and ID
 * number. SimRealNameSimActivity.start fills the order, phone and ID. SimRealNameSimFragment later
 * adds the password and SIM number, and the whole bean is saved again through SimOpenCardManager.
 */
package com.jalnovia.app.mvp.module.opencard.sim;

public class SimOpenData {

    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 手机号码
     */
    private String phone;
    /**
     * 服务密码
     */
    private String password;
    /**
     * sim号码
     */
    private String simNo;
    /**
     * 证件号码
     */
    private String idCard;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Set by the fragment only after ServiceCaller.verify accepts the eight-character entry, and
     * persisted with the rest of the bean.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getSimNo() {
        return simNo;
    }

    /**
     * Set with spaces removed, so it holds the bare digits rather than the grouped text shown in
     * the input field.
     */
    public void setSimNo(String simNo) {
        this.simNo = simNo;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
