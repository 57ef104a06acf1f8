/*
 * Models a marketing-solution reply nested in four levels: a list of SolutionResponeBean, each
 * with imsType and isunlimcust text and a list of DataBeanX, each carrying a broadSpeed string and
 * a list of DataBean, each carrying an isIncludeTVBox string and a list of SolutionListBean rows.
 * A reader walks
 * getSolutionRespone().get(i).getData().get(j).getData().get(k).getSolutionList().get(m), checking
 * each list for null because none has a default. Unlike QueryMarketingSolutionsGsonBean, all
 * nested classes here are static, so each can be created with new on its own without an enclosing
 * instance.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class QueryMarketingSolutionsGsonBean2 extends HttpResponse {


    /**
     * Same field name as in QueryMarketingSolutionsGsonBean but a different shape: here a list of
     * groups, there one object, so the two classes are not interchangeable.
     */
    private List<SolutionResponeBean> solutionRespone;

    public List<SolutionResponeBean> getSolutionRespone() {
        return solutionRespone;
    }

    public void setSolutionRespone(List<SolutionResponeBean> solutionRespone) {
        this.solutionRespone = solutionRespone;
    }

    public static class SolutionResponeBean{

        /**
         * imsType and isunlimcust at this level are separate from the row-level ims_type and
         * isunlimcust; no code here copies one into the other, so setting a group's value leaves
         * every row's value unchanged.
         */
        private String imsType;
        private String isunlimcust;
        private List<DataBeanX> data;

        public String getImsType() {
            return imsType;
        }

        public String getIsunlimcust() {
            return isunlimcust;
        }

        public void setImsType(String imsType) {
            this.imsType = imsType;
        }

        public void setIsunlimcust(String isunlimcust) {
            this.isunlimcust = isunlimcust;
        }

        public List<DataBeanX> getData() {
            return data;
        }

        public void setData(List<DataBeanX> data) {
            this.data = data;
        }

        public static class DataBeanX {

            /**
             * The group's broadSpeed and each row's broadSpeed are likewise independent fields
             * that callers must keep in step themselves if both are used.
             */
            private String broadSpeed;
            private List<DataBean> data;

            public String getBroadSpeed() {
                return broadSpeed;
            }

            public void setBroadSpeed(String broadSpeed) {
                this.broadSpeed = broadSpeed;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public static class DataBean {

                /**
                 * This group-level isIncludeTVBox is independent of the row-level field of the
                 * same name; setting one does not change the other.
                 */
                private String isIncludeTVBox;
                private List<SolutionListBean> solutionList;

                public String getIsIncludeTVBox() {
                    return isIncludeTVBox;
                }

                public void setIsIncludeTVBox(String isIncludeTVBox) {
                    this.isIncludeTVBox = isIncludeTVBox;
                }

                public List<SolutionListBean> getSolutionList() {
                    return solutionList;
                }

                public void setSolutionList(List<SolutionListBean> solutionList) {
                    this.solutionList = solutionList;
                }

                /**
                 * All values are Strings, including price and givingFee, so numeric use needs
                 * parsing and a check for null or non-numeric text.
                 */
                public static class SolutionListBean {

                    private String solutionId;
                    private String solutionName;
                    private String branch;
                    private String price;
                    private String contract;
                    private String givingFee;
                    private String channel;
                    private String solutionDes;
                    private String solutionType;
                    private String subName;
                    private String rentFeeDescribe;
                    private String isGiving;
                    /**
                     * ims_type is the only field in this file with an initial value, so a row
                     * created with the no-argument constructor returns this non-empty default from
                     * getIms_type until it is overwritten; setIms_type(null) replaces it with
                     * null.
                     */
                    private String ims_type="不加装";
                    private String isunlimcust;
                    private String broadSpeed;
                    private String isRecommend;

                    public String getIsRecommend() {
                        return isRecommend;
                    }

                    public void setIsRecommend(String isRecommend) {
                        this.isRecommend = isRecommend;
                    }

                    public String getBroadSpeed() {
                        return broadSpeed;
                    }

                    public void setBroadSpeed(String broadSpeed) {
                        this.broadSpeed = broadSpeed;
                    }
                    /**
                     * Declared between accessors rather than with the other fields; its position
                     * has no effect on behavior, and it is read and written only through
                     * getIsIncludeTVBox and setIsIncludeTVBox.
                     */
                    private String isIncludeTVBox;

                    public String getIsIncludeTVBox() {
                        return isIncludeTVBox;
                    }

                    public void setIsIncludeTVBox(String isIncludeTVBox) {
                        this.isIncludeTVBox = isIncludeTVBox;
                    }

                    public String getSolutionId() {
                        return solutionId;
                    }

                    public void setSolutionId(String solutionId) {
                        this.solutionId = solutionId;
                    }

                    public String getSolutionName() {
                        return solutionName;
                    }

                    public void setSolutionName(String solutionName) {
                        this.solutionName = solutionName;
                    }

                    public String getBranch() {
                        return branch;
                    }

                    public void setBranch(String branch) {
                        this.branch = branch;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public String getContract() {
                        return contract;
                    }

                    public void setContract(String contract) {
                        this.contract = contract;
                    }

                    public String getGivingFee() {
                        return givingFee;
                    }

                    public void setGivingFee(String givingFee) {
                        this.givingFee = givingFee;
                    }

                    public String getChannel() {
                        return channel;
                    }

                    public void setChannel(String channel) {
                        this.channel = channel;
                    }

                    public String getSolutionDes() {
                        return solutionDes;
                    }

                    public void setSolutionDes(String solutionDes) {
                        this.solutionDes = solutionDes;
                    }

                    public String getSolutionType() {
                        return solutionType;
                    }

                    public void setSolutionType(String solutionType) {
                        this.solutionType = solutionType;
                    }

                    public String getSubName() {
                        return subName;
                    }

                    public void setSubName(String subName) {
                        this.subName = subName;
                    }

                    public String getRentFeeDescribe() {
                        return rentFeeDescribe;
                    }

                    public void setRentFeeDescribe(String rentFeeDescribe) {
                        this.rentFeeDescribe = rentFeeDescribe;
                    }

                    public String getIsGiving() {
                        return isGiving;
                    }

                    public void setIsGiving(String isGiving) {
                        this.isGiving = isGiving;
                    }

                    /**
                     * The accessor keeps the underscore of the field name, so the property is
                     * exposed as getIms_type and setIms_type rather than in camel case.
                     */
                    public String getIms_type() {
                        return ims_type;
                    }

                    public void setIms_type(String ims_type) {
                        this.ims_type = ims_type;
                    }

                    /**
                     * Returns the row's own isunlimcust, which may be null even when the enclosing
                     * SolutionResponeBean has one set.
                     */
                    public String getIsunlimcust() {
                        return isunlimcust;
                    }

                    public void setIsunlimcust(String isunlimcust) {
                        this.isunlimcust = isunlimcust;
                    }
                }
            }
        }
    }
}
