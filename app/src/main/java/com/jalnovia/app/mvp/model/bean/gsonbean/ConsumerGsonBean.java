/*
 * Wraps a list of client records on top of HttpResponse. Each ClientListBean holds one client's
 * fields and can be placed in an indexed list through IndexableItem, keyed by sortLetters. The
 * getters of the four Integer fields turn a missing value into 0, so callers never unbox a null.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean;

import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.recyclerview.irecyclerview.widget.IndexableItem;

import java.util.List;

public class ConsumerGsonBean extends HttpResponse {

    /**
     * Null until set, and no getter supplies an empty list, so code that iterates it should check
     * for null first.
     */
    private List<ClientListBean> clientList;

    public List<ClientListBean> getClientList() {
        return clientList;
    }

    public void setClientList(List<ClientListBean> clientList) {
        this.clientList = clientList;
    }

    /**
     * Implements IndexableItem through getSortLetters and getIndex, which both return sortLetters.
     */
    public static class ClientListBean implements IndexableItem {

        /**
         * clientid and storeid are primitive ints, so a record that never sets them holds 0 rather
         * than null.
         */
        private int clientid;
        private String comment;
        private String custAccount;
        private String entityState;
        /**
         * isaccepre, ismobpre, isphopre and sex are boxed Integer, so an absent value is kept as
         * null in the field while the getters report it as 0.
         */
        private Integer isaccepre;
        private Integer ismobpre;
        private Integer isphopre;
        private String name;
        private String number;
        private String picture;
        private Integer sex;
        private String sortLetters;
        private int storeid;

        public int getClientid() {
            return clientid;
        }

        public void setClientid(int clientid) {
            this.clientid = clientid;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCustAccount() {
            return custAccount;
        }

        public void setCustAccount(String custAccount) {
            this.custAccount = custAccount;
        }

        public String getEntityState() {
            return entityState;
        }

        public void setEntityState(String entityState) {
            this.entityState = entityState;
        }

        /**
         * Returns 0 for null, so callers cannot tell an unset value from an explicit 0.
         */
        public Integer getIsaccepre() {
            return isaccepre == null ? 0 : isaccepre;
        }

        public void setIsaccepre(Integer isaccepre) {
            this.isaccepre = isaccepre;
        }

        public Integer getIsmobpre() {
            return ismobpre == null ? 0 : ismobpre;
        }

        public void setIsmobpre(Integer ismobpre) {
            this.ismobpre = ismobpre;
        }

        public Integer getIsphopre() {
            return isphopre == null ? 0 : isphopre;
        }

        public void setIsphopre(Integer isphopre) {
            this.isphopre = isphopre;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        /**
         * Same null-to-0 rule: a record built without sex yields getSex() == 0.
         */
        public Integer getSex() {
            return sex == null ? 0 : sex;
        }

        public void setSex(Integer sex) {
            this.sex = sex;
        }

        /**
         * No default is applied here: if sortLetters was never set, both this and getIndex return
         * null.
         */
        @Override
        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        public int getStoreid() {
            return storeid;
        }

        public void setStoreid(int storeid) {
            this.storeid = storeid;
        }

        @Override
        public String getIndex() {
            return sortLetters;
        }
    }
}
