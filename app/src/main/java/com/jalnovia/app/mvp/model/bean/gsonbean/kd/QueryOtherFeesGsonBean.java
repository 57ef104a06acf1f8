/*
 * Holds a fee-item query result: a total amount, a result code and message, and a list of
 * FeelListBean items. Each item carries an item id and name, a money value kept as text, and
 * related ids. Values pass in through setters or field filling and come out through getters with
 * no computation, and the total is stored rather than summed from the items.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class QueryOtherFeesGsonBean extends HttpResponse {

    /**
     * Public as well as reachable by its getter and setter, and starts at 0.0 on normal
     * construction. Because it is a Double it can also be set to null, and unboxing that null to a
     * double throws NullPointerException.
     */
    public Double amountMoeny=0.00;


    private String retCode;

    /**
     * The field is named RetMsg with a capital R, while its accessors are getRetMsg and setRetMsg;
     * under field-name filling, the key that is read is the field name.
     */
    private String RetMsg;

    private List<FeelListBean> feelList;

    public Double getAmountMoeny() {
        return amountMoeny;
    }

    public List<FeelListBean> getFeelList() {
        return feelList;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return RetMsg;
    }

    public void setAmountMoeny(Double amountMoeny) {
        this.amountMoeny = amountMoeny;
    }

    public void setFeelList(List<FeelListBean> feelList) {
        this.feelList = feelList;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        RetMsg = retMsg;
    }



    public class FeelListBean {

        private String entityState;
        private String itemid;
        private String itemidname;
        private String money;
        private String prodRelationId;
        private String sid;

        public String getEntityState() {
            return entityState;
        }

        public String getItemid() {
            return itemid;
        }

        public String getItemidname() {
            return itemidname;
        }

        public String getMoney() {
            return money;
        }

        public String getProdRelationId() {
            return prodRelationId;
        }

        public String getSid() {
            return sid;
        }

        public void setEntityState(String entityState) {
            this.entityState = entityState;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public void setItemidname(String itemidname) {
            this.itemidname = itemidname;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setProdRelationId(String prodRelationId) {
            this.prodRelationId = prodRelationId;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }
    }
}
