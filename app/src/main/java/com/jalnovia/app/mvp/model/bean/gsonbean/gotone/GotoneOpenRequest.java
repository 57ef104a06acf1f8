/*
 * Request body for opening an account, holding customer name and id, iccid, imsi, password,
 * paymode, servnumber and a prodList of ProdInfo entries. Every field starts null and is filled
 * through setters. Nothing here validates them, so the caller sets whatever the receiving side
 * needs.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.gotone;

import java.util.List;

/**
 * 开户 request
 */
public class GotoneOpenRequest {

    private String custName;
    private String custid;
    private String iccid;
    private String imsi;
    private String password;
    private String paymode;
    /**
     * Null until setProdList is called. The list is stored by reference, so later changes the
     * caller makes to it show through this field.
     */
    private List<ProdInfo> prodList;
    private String servnumber;

    public String getCustName() {
        return custName;
    }

    public String getCustid() {
        return custid;
    }

    public String getIccid() {
        return iccid;
    }

    public String getImsi() {
        return imsi;
    }

    public String getPassword() {
        return password;
    }

    public String getPaymode() {
        return paymode;
    }

    public List<ProdInfo> getProdList() {
        return prodList;
    }

    public String getServnumber() {
        return servnumber;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPaymode(String paymode) {
        this.paymode = paymode;
    }

    public void setProdList(List<ProdInfo> prodList) {
        this.prodList = prodList;
    }

    public void setServnumber(String servnumber) {
        this.servnumber = servnumber;
    }

    /**
     * One product line in the request. Only prodid and efftype can be set at construction.
     */
    public static class ProdInfo {

        private String optype;
        private String packprodid;
        private String subsprodid;
        private String prodid;
        private String efftype;

        /**
         * There is no no-argument constructor, so optype, packprodid and subsprodid stay null
         * unless their setters are called afterwards.
         */
        public ProdInfo(String prodid, String efftype){
            this.prodid = prodid;
            this.efftype = efftype;
        }

        public String getEfftype() {
            return efftype;
        }

        public String getOptype() {
            return optype;
        }

        public String getPackprodid() {
            return packprodid;
        }

        public String getProdid() {
            return prodid;
        }

        public String getSubsprodid() {
            return subsprodid;
        }

        public void setEfftype(String efftype) {
            this.efftype = efftype;
        }

        public void setOptype(String optype) {
            this.optype = optype;
        }

        public void setPackprodid(String packprodid) {
            this.packprodid = packprodid;
        }

        public void setProdid(String prodid) {
            this.prodid = prodid;
        }

        /**
         * Nothing in this class links subsprodid or packprodid to prodid or checks them against
         * each other.
         */
        public void setSubsprodid(String subsprodid) {
            this.subsprodid = subsprodid;
        }
    }
}
