/*
 * Models a three-level response. The top object, which extends HttpResponse, holds an imsType
 * String and a list of KdStockSolutionListBean groups. Each group pairs an includeTVType String
 * with its own list of SolutionListBean entries, and each entry is a flat record of twenty String
 * fields. Reaching one entry means walking from response to group to entry, checking each list for
 * null on the way, because no accessor puts an empty list in place of null. All accessors are
 * plain reads and writes of single fields, with no conversion, validation or copying.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * Description:固话 宽带账号IMS 固话子账号 历史订单提交 历史订单查询列表
 */

public class TvImsMrkSolutionGsonBean extends HttpResponse {

    /**
     * Held as a free-form String; this class enforces no set of allowed values.
     */
    private String imsType;
    /**
     * The outer list of groups, null until set. The getter returns this same reference, so a
     * change made through it is seen by every holder of the response.
     */
    private List<KdStockSolutionListBean> kdStockSolutionList;

    public String getImsType() {
        return imsType;
    }

    public List<KdStockSolutionListBean> getKdStockSolutionList() {
        return kdStockSolutionList;
    }

    public void setImsType(String imsType) {
        this.imsType = imsType;
    }

    public void setKdStockSolutionList(List<KdStockSolutionListBean> kdStockSolutionList) {
        this.kdStockSolutionList = kdStockSolutionList;
    }

    /**
     * A static nested type, so a group can be built or held without an enclosing response
     * instance.
     */
    public static class KdStockSolutionListBean {

        /**
         * A String rather than an enum or boolean, so callers comparing it must use equals on the
         * exact text and must allow for null.
         */
        private String includeTVType;
        /**
         * The innermost list; like the outer list it reads as null when never set, so both levels
         * need a guard before iteration.
         */
        private List<SolutionListBean> solutionList;

        public String getIncludeTVType() {
            return includeTVType;
        }

        public List<SolutionListBean> getSolutionList() {
            return solutionList;
        }

        public void setIncludeTVType(String includeTVType) {
            this.includeTVType = includeTVType;
        }

        public void setSolutionList(List<SolutionListBean> solutionList) {
            this.solutionList = solutionList;
        }

        /**
         * Nested statically inside another static nested type, so an entry can be created without
         * any enclosing group or response.
         */
        public static class SolutionListBean {

            private String branch;
            private String broadSpeed;
            private String channel;
            private String contract;
            /**
             * createTime and startTime are kept as raw Strings, and this class does no date
             * parsing or ordering.
             */
            private String createTime;
            private String entityState;
            /**
             * isGiving, isIncludeTVBox, isRecommend, issatisfied and isunlimcust are Strings, not
             * booleans, so a check must compare text with equals, and a missing value reads as
             * null rather than false.
             */
            private String isGiving;
            private String isIncludeTVBox;
            private String isRecommend;
            private String issatisfied;
            private String isunlimcust;
            private String kdType;
            /**
             * The price is text, so a total or comparison needs an explicit numeric parse by the
             * caller, and that parse fails on a null or non-numeric value.
             */
            private String price;
            private String sid;
            private String solutionDes;
            /**
             * No field acts as a key and no equals or hashCode is defined, so two entries with the
             * same solutionId remain distinct objects in lists and sets.
             */
            private String solutionId;
            private String solutionName;
            private String solutionType;
            private String startTime;
            private String subName;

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
}
