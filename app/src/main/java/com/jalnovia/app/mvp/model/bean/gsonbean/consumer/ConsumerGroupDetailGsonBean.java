/*
 * Holds a list of client records as a response object. Each ClientInfosBean carries the same
 * scalar fields as ConsumerDetailGsonBean.ClientBean, plus custAccount and minus the group list.
 * Unlike ClientBean it does not implement Parcelable, so to put these records in a Parcel a caller
 * must first copy the values into a type that does. getClientInfos returns null until a list is
 * set, so check it before iterating.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.consumer;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class ConsumerGroupDetailGsonBean extends HttpResponse {

    private List<ClientInfosBean> clientInfos;

    /**
     * Returns the stored list, not a copy, so edits made by the caller show up in this response.
     */
    public List<ClientInfosBean> getClientInfos() {
        return clientInfos;
    }

    public void setClientInfos(List<ClientInfosBean> clientInfos) {
        this.clientInfos = clientInfos;
    }

    public static class ClientInfosBean {

        private int isaccepre;
        /**
         * Boxed like sex in ClientBean, so a missing value reads as null while the int fields read
         * 0.
         */
        private Integer sex;
        private int isphopre;
        private int clientid;
        private String number;
        /**
         * custAccount is the one field here that ClientBean lacks, so code copying between the two
         * types must set it or drop it by hand.
         */
        private String custAccount;
        private String name;
        private int storeid;
        private int ismobpre;
        private String picture;
        private String entityState;
        private String comment;

        public int getClientid() {
            return clientid;
        }

        public String getComment() {
            return comment;
        }

        public String getCustAccount() {
            return custAccount;
        }

        public String getEntityState() {
            return entityState;
        }

        public int getIsaccepre() {
            return isaccepre;
        }

        public int getIsmobpre() {
            return ismobpre;
        }

        public int getIsphopre() {
            return isphopre;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getPicture() {
            return picture;
        }

        public Integer getSex() {
            return sex;
        }

        public int getStoreid() {
            return storeid;
        }

        public void setClientid(int clientid) {
            this.clientid = clientid;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCustAccount(String custAccount) {
            this.custAccount = custAccount;
        }

        public void setEntityState(String entityState) {
            this.entityState = entityState;
        }

        public void setIsaccepre(int isaccepre) {
            this.isaccepre = isaccepre;
        }

        public void setIsmobpre(int ismobpre) {
            this.ismobpre = ismobpre;
        }

        public void setIsphopre(int isphopre) {
            this.isphopre = isphopre;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setSex(Integer sex) {
            this.sex = sex;
        }

        public void setStoreid(int storeid) {
            this.storeid = storeid;
        }
    }
}
