/*
 * Models a paged reply of marketing solutions: the outer object, an HttpResponse, holds one
 * SolutionResponeBean, which carries paging counters, a return code and message, and a list of
 * SolutionListBean rows. Data flows one way through plain accessors; a reader goes
 * getSolutionRespone().getSolutionList().get(i) and must check each step for null, since no object
 * or list field has a default. Both nested classes are non-static inner classes, so each row is
 * bound to an enclosing SolutionResponeBean, which in turn is bound to an outer instance.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class QueryMarketingSolutionsGsonBean extends HttpResponse{

    /**
     * A single object, not a list; null until set, so getSolutionRespone() returns null when
     * nothing has been stored.
     */
    private SolutionResponeBean solutionRespone;

    public SolutionResponeBean getSolutionRespone() {
        return solutionRespone;
    }

    public void setSolutionRespone(SolutionResponeBean solutionRespone) {
        this.solutionRespone = solutionRespone;
    }

    /**
     * Inner and non-static: creating one in code needs an outer instance, as outer.new
     * SolutionResponeBean().
     */
    public  class SolutionResponeBean {

        /**
         * The four counters are primitive ints, so an unset value reads as 0 rather than null, and
         * a caller cannot tell an unset page number from a real 0.
         */
        private int pageNo;
        private int pageSize;
        /**
         * Return code and message are stored as given; nothing in this class interprets or checks
         * them.
         */
        private String retCode;
        private String retMsg;
        /**
         * totalCount and totalPages are stored independently; no method here derives one from the
         * other, so for totalCount 45 and pageSize 10, totalPages is 5 only if it was set to 5.
         */
        private int totalCount;
        private int totalPages;
        /**
         * Null until set; nothing here enforces that the list size matches pageSize or totalCount,
         * so a page may hold fewer rows than pageSize.
         */
        private List<SolutionListBean> solutionList;

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public String getRetCode() {
            return retCode;
        }

        public String getRetMsg() {
            return retMsg;
        }

        public List<SolutionListBean> getSolutionList() {
            return solutionList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setRetCode(String retCode) {
            this.retCode = retCode;
        }

        public void setRetMsg(String retMsg) {
            this.retMsg = retMsg;
        }

        public void setSolutionList(List<SolutionListBean> solutionList) {
            this.solutionList = solutionList;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        /**
         * Every field of a row, prices, fees, times and flags included, is kept as a String, so
         * callers must parse price or givingFee themselves and handle null or non-numeric text
         * before any arithmetic.
         */
        public class SolutionListBean {

            private String branch;
            private String broadSpeed;
            private String channel;
            private String contract;
            /**
             * Create, end, start and last-edit times are raw strings with no parsing here;
             * ordering or comparing them depends on whatever format was stored.
             */
            private String createTime;
            private String endTime;
            private String entityState;
            private String givingFee;
            /**
             * isGiving and isRecommend are flags held as text, so callers compare string values
             * rather than test a boolean, and either may be null when unset.
             */
            private String isGiving;
            private String isRecommend;
            private String kdType;
            private String lastEditTime;
            private String price;
            private String relationId;
            private String sid;
            private String solutionDes;
            private String solutionId;
            private String solutionName;
            private String solutionType;
            private String startTime;
            private String subName;
            /**
             * These two fields are reached through accessors that keep a lowercase letter after
             * get or set: getIsIncludeTVBox pairs with setisIncludeTVBox, and rentFeeDescribe uses
             * getrentFeeDescribe and setrentFeeDescribe, so callers must use these exact names.
             */
            private String isIncludeTVBox;
            private String rentFeeDescribe;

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

            public String getGivingFee() {
                return givingFee;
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

            public String getKdType() {
                return kdType;
            }

            public String getLastEditTime() {
                return lastEditTime;
            }

            public String getPrice() {
                return price;
            }

            public String getRelationId() {
                return relationId;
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

            public String getrentFeeDescribe() {
                return rentFeeDescribe;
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

            public void setGivingFee(String givingFee) {
                this.givingFee = givingFee;
            }

            public void setIsGiving(String isGiving) {
                this.isGiving = isGiving;
            }

            public void setIsRecommend(String isRecommend) {
                this.isRecommend = isRecommend;
            }

            public void setKdType(String kdType) {
                this.kdType = kdType;
            }

            public void setLastEditTime(String lastEditTime) {
                this.lastEditTime = lastEditTime;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setRelationId(String relationId) {
                this.relationId = relationId;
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

            public void setisIncludeTVBox(String isIncludeTVBox) {
                this.isIncludeTVBox = isIncludeTVBox;
            }

            public void setrentFeeDescribe(String rentFeeDescribe) {
                this.rentFeeDescribe = rentFeeDescribe;
            }
        }
    }
}
