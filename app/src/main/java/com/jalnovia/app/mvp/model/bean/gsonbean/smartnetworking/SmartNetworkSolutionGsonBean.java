/*
 * Holds kdStockSolutionList, a list of SolutionListBean entries. Each entry describes one solution
 * with 24 String fields: identifiers, names, type, price, speed, start and end times, and a group
 * of is-prefixed fields. Every value is text, including price, the times and the is-prefixed
 * fields, so comparing, sorting or doing arithmetic on them needs parsing first. solutionId,
 * solutionName, solutionType, price, broadSpeed and subName share names with SmartNetworkBean
 * fields, but nothing here moves data between them. Unlike SmartNetworkBean, SolutionListBean does
 * not implement Parcelable.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class SmartNetworkSolutionGsonBean extends HttpResponse {


    /**
     * Null until setKdStockSolutionList is called, so an absent list and an empty list are
     * different states a caller may need to tell apart.
     */
    private List<SolutionListBean> kdStockSolutionList;

    /**
     * Returns the stored reference, not a copy, so sorting or removing through it changes this
     * object.
     */
    public List<SolutionListBean> getKdStockSolutionList() {
        return kdStockSolutionList;
    }

    public void setKdStockSolutionList(List<SolutionListBean> kdStockSolutionList) {
        this.kdStockSolutionList = kdStockSolutionList;
    }

    /**
     * Static nested, so entries can be made with new
     * SmartNetworkSolutionGsonBean.SolutionListBean() without an outer instance.
     * QueryRecordByMciMmRecordGsonBean.RecordListBean, by contrast, is an inner class.
     */
    public static class SolutionListBean {
        private String branch;
        private String broadSpeed;
        private String channel;
        private String contract;
        /**
         * createTime, startTime and endTime are plain Strings. No code here parses them or checks
         * that startTime comes before endTime.
         */
        private String createTime;
        private String endTime;
        private String entityState;
        /**
         * The is-prefixed fields, from isGiving to isunlimcust, are Strings rather than booleans,
         * so a test on one compares its text instead of reading a boolean.
         */
        private String isGiving;
        private String isIncludeTVBox;
        private String isRecommend;
        private String isarearela;
        private String islessims;
        private String islesstv;
        private String issatisfied;
        private String isunlimcust;
        private String kdType;
        /**
         * price is text. Double.parseDouble(price) throws NumberFormatException on non-numeric
         * text and NullPointerException when price was never set.
         */
        private String price;
        /**
         * sid is separate from solutionId: both are kept, and neither is derived from the other.
         */
        private String sid;
        private String solutionDes;
        private String solutionId;
        private String solutionName;
        private String solutionType;
        private String startTime;
        private String subName;

        /**
         * These accessors only store and return; none trims, defaults or validates its field, so a
         * missing value reads as null.
         */
        public String getBranch() {
            return branch;
        }

        public String getBroadSpeed() {
            return broadSpeed;
        }

        public String getChannel() {
            return channel;
        }

        public String getContract() {
            return contract;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getEntityState() {
            return entityState;
        }

        public String getIsGiving() {
            return isGiving;
        }

        public String getIsIncludeTVBox() {
            return isIncludeTVBox;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public String getIsarearela() {
            return isarearela;
        }

        public String getIslessims() {
            return islessims;
        }

        public String getIslesstv() {
            return islesstv;
        }

        public String getIssatisfied() {
            return issatisfied;
        }

        public String getIsunlimcust() {
            return isunlimcust;
        }

        public String getKdType() {
            return kdType;
        }

        public String getPrice() {
            return price;
        }

        public String getSid() {
            return sid;
        }

        public String getSolutionDes() {
            return solutionDes;
        }

        public String getSolutionId() {
            return solutionId;
        }

        public String getSolutionName() {
            return solutionName;
        }

        public String getSolutionType() {
            return solutionType;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getSubName() {
            return subName;
        }

        public void setBranch(String branch) {
            this.branch = branch;
        }

        public void setBroadSpeed(String broadSpeed) {
            this.broadSpeed = broadSpeed;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setContract(String contract) {
            this.contract = contract;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setEntityState(String entityState) {
            this.entityState = entityState;
        }

        public void setIsGiving(String isGiving) {
            this.isGiving = isGiving;
        }

        public void setIsIncludeTVBox(String isIncludeTVBox) {
            this.isIncludeTVBox = isIncludeTVBox;
        }

        public void setIsRecommend(String isRecommend) {
            this.isRecommend = isRecommend;
        }

        public void setIsarearela(String isarearela) {
            this.isarearela = isarearela;
        }

        public void setIslessims(String islessims) {
            this.islessims = islessims;
        }

        public void setIslesstv(String islesstv) {
            this.islesstv = islesstv;
        }

        public void setIssatisfied(String issatisfied) {
            this.issatisfied = issatisfied;
        }

        public void setIsunlimcust(String isunlimcust) {
            this.isunlimcust = isunlimcust;
        }

        public void setKdType(String kdType) {
            this.kdType = kdType;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setSolutionDes(String solutionDes) {
            this.solutionDes = solutionDes;
        }

        public void setSolutionId(String solutionId) {
            this.solutionId = solutionId;
        }

        public void setSolutionName(String solutionName) {
            this.solutionName = solutionName;
        }

        public void setSolutionType(String solutionType) {
            this.solutionType = solutionType;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }
    }
}
