/*
 * Describes an order payload that callers build through setters: top-level customer and card
 * strings plus a list of ProdInfo entries, one per product. Unlike the response beans beside it,
 * it extends nothing, so the eight fields declared here are all it carries. Nothing is filled in
 * or checked automatically; every value, including the list, stays null until a caller sets it.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.iotopen;

import java.util.List;

/**
 *
 *      ******实 体 类******
 * App提交订单JSON串
 *
 */

public class CommitOrderBean {
    /**
     * custid :
     * servnumber :
     * iccid :
     * imsi :
     * custName :
     * password :
     * remark :
     * prodlist : [{"prodid":"90000009","sid":"21000000","packprodid":null,"subsprodid":"90000009","imei":"","efftype":"0","optype":"1"}]
     */

    private String custid;
    private String servnumber;
    private String iccid;
    private String imsi;
    private String custName;
    /**
     * Held as a plain String and returned unchanged by getPassword(); nothing here masks or clears
     * it.
     */
    private String password;
    private String remark;
    /**
     * Left null until setProdList is called. The getter then returns that same list, so later
     * additions by the caller change what this object holds.
     */
    private List<ProdInfo> prodList;

    public String getCustid() {
        return custid;
    }

    public String getServnumber() {
        return servnumber;
    }

    public String getIccid() {
        return iccid;
    }

    public String getImsi() {
        return imsi;
    }

    public String getCustName() {
        return custName;
    }

    public String getPassword() {
        return password;
    }

    public String getRemark() {
        return remark;
    }

    public List<ProdInfo> getProdList() {
        return prodList;
    }

    /**
     * Setters store each argument as given, with no trimming or checks, so callers must make sure
     * required fields are non-null before the object is used.
     */
    public void setCustid(String custid) {
        this.custid = custid;
    }

    public void setServnumber(String servnumber) {
        this.servnumber = servnumber;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Stores the reference, not a copy.
     */
    public void setProdList(List<ProdInfo> prodList) {
        this.prodList = prodList;
    }

    /**
     * One product line. Every field is a String, including codes such as efftype and optype whose
     * allowed values are not defined here.
     */
    public static class ProdInfo {
        /**
         * prodid : 90000009
         * sid : 21000000
         * packprodid :
         * subsprodid : 90000009
         * imei :
         * efftype : 0
         * optype : 1
         */

        private String prodid;
        private String sid;
        /**
         * The sample shows null for this key, so null here is an expected value and not only an
         * unset one.
         */
        private String packprodid;
        private String subsprodid;
        /**
         * Empty in the sample; stored as given.
         */
        private String imei;
        private String efftype;
        private String optype;

        public String getProdid() {
            return prodid;
        }

        public String getSid() {
            return sid;
        }

        public String getPackprodid() {
            return packprodid;
        }

        public String getSubsprodid() {
            return subsprodid;
        }

        public String getImei() {
            return imei;
        }

        public String getEfftype() {
            return efftype;
        }

        public String getOptype() {
            return optype;
        }

        public void setProdid(String prodid) {
            this.prodid = prodid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setPackprodid(String packprodid) {
            this.packprodid = packprodid;
        }

        public void setSubsprodid(String subsprodid) {
            this.subsprodid = subsprodid;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setEfftype(String efftype) {
            this.efftype = efftype;
        }

        public void setOptype(String optype) {
            this.optype = optype;
        }
    }
}
