/*
 * Holds a list of product entries. Each InfoListBean has string fields and an optional childList
 * of ChildListBean, and each ChildListBean repeats the same field names. Getters and setters only
 * store and return values; nothing is derived, and each field is unset until assigned. The one
 * type difference is sid: ChildListBean keeps it as an int, so it reads 0 when never set, while
 * the parent's sid reads null.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.customerinfo;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * Adds only infoList on top of the extended HttpResponse.
 */
public class CustomerInfoProductGsonBean extends HttpResponse {

    /**
     * Null until setInfoList is called, which is distinct from an empty list.
     */
    private List<InfoListBean> infoList;

    /**
     * Returns the stored list itself, so edits through it change this response.
     */
    public List<InfoListBean> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<InfoListBean> infoList) {
        this.infoList = infoList;
    }

    /**
     * One product entry. All of its fields are strings, so times, price and status stay exactly as
     * the text received; callers parse a price such as "9.90" themselves.
     */
    public static class InfoListBean {

        /**
         * beginTime and endTime have no format fixed here; comparing them as text only orders
         * correctly when both share the same fixed-width layout, otherwise parse them first.
         */
        private String beginTime;
        private String cancelUrl;
        private String endTime;
        /**
         * isEditPrdServices and isSetProperty are flags stored as strings, so test them with
         * equals on the text.
         */
        private String isEditPrdServices;
        private String isSetProperty;
        private String mergeType;
        /**
         * packageProdId, prodId and subSprodId are separate string ids, and nothing in this class
         * relates them to each other.
         */
        private String packageProdId;
        private String prodCode;
        private String prodId;
        private String prodName;
        private String prodStatus;
        private String prodType;
        private String salePrice;
        /**
         * A String here but an int in ChildListBean. Copying it across needs Integer.parseInt,
         * which throws NumberFormatException for null or non-digit text; for example "123" becomes
         * 123.
         */
        private String sid;
        private String solutionId;
        /**
         * spare1 and spare2 are carried as-is, with no meaning given to them here.
         */
        private String spare1;
        private String spare2;
        private String subSprodId;
        /**
         * May be null. Its elements are ChildListBean, a separate type from InfoListBean with no
         * shared supertype other than Object, so the same code cannot take both without
         * conversion.
         */
        private List<ChildListBean> childList;

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getCancelUrl() {
            return cancelUrl;
        }

        public void setCancelUrl(String cancelUrl) {
            this.cancelUrl = cancelUrl;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getIsEditPrdServices() {
            return isEditPrdServices;
        }

        public void setIsEditPrdServices(String isEditPrdServices) {
            this.isEditPrdServices = isEditPrdServices;
        }

        public String getIsSetProperty() {
            return isSetProperty;
        }

        public void setIsSetProperty(String isSetProperty) {
            this.isSetProperty = isSetProperty;
        }

        public String getMergeType() {
            return mergeType;
        }

        public void setMergeType(String mergeType) {
            this.mergeType = mergeType;
        }

        public String getPackageProdId() {
            return packageProdId;
        }

        public void setPackageProdId(String packageProdId) {
            this.packageProdId = packageProdId;
        }

        public String getProdCode() {
            return prodCode;
        }

        public void setProdCode(String prodCode) {
            this.prodCode = prodCode;
        }

        public String getProdId() {
            return prodId;
        }

        public void setProdId(String prodId) {
            this.prodId = prodId;
        }

        public String getProdName() {
            return prodName;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public String getProdStatus() {
            return prodStatus;
        }

        public void setProdStatus(String prodStatus) {
            this.prodStatus = prodStatus;
        }

        public String getProdType() {
            return prodType;
        }

        public void setProdType(String prodType) {
            this.prodType = prodType;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getSolutionId() {
            return solutionId;
        }

        public void setSolutionId(String solutionId) {
            this.solutionId = solutionId;
        }

        public String getSpare1() {
            return spare1;
        }

        public void setSpare1(String spare1) {
            this.spare1 = spare1;
        }

        public String getSpare2() {
            return spare2;
        }

        public void setSpare2(String spare2) {
            this.spare2 = spare2;
        }

        public String getSubSprodId() {
            return subSprodId;
        }

        public void setSubSprodId(String subSprodId) {
            this.subSprodId = subSprodId;
        }

        public List<ChildListBean> getChildList() {
            return childList;
        }

        public void setChildList(List<ChildListBean> childList) {
            this.childList = childList;
        }

        /**
         * Mirrors the parent's fields one for one except that sid is an int. It has no list of its
         * own, so the tree stops at two levels.
         */
        public static class ChildListBean {

            private String beginTime;
            private String cancelUrl;
            private String endTime;
            private String isEditPrdServices;
            private String isSetProperty;
            private String mergeType;
            private String packageProdId;
            private String prodCode;
            private String prodId;
            private String prodName;
            private String prodStatus;
            private String prodType;
            private String salePrice;
            /**
             * A primitive int defaults to 0, so a never-set sid cannot be told apart from a real
             * 0.
             */
            private int sid;
            private String solutionId;
            private String spare1;
            private String spare2;
            private String subSprodId;

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getCancelUrl() {
                return cancelUrl;
            }

            public void setCancelUrl(String cancelUrl) {
                this.cancelUrl = cancelUrl;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getIsEditPrdServices() {
                return isEditPrdServices;
            }

            public void setIsEditPrdServices(String isEditPrdServices) {
                this.isEditPrdServices = isEditPrdServices;
            }

            public String getIsSetProperty() {
                return isSetProperty;
            }

            public void setIsSetProperty(String isSetProperty) {
                this.isSetProperty = isSetProperty;
            }

            public String getMergeType() {
                return mergeType;
            }

            public void setMergeType(String mergeType) {
                this.mergeType = mergeType;
            }

            public String getPackageProdId() {
                return packageProdId;
            }

            public void setPackageProdId(String packageProdId) {
                this.packageProdId = packageProdId;
            }

            public String getProdCode() {
                return prodCode;
            }

            public void setProdCode(String prodCode) {
                this.prodCode = prodCode;
            }

            public String getProdId() {
                return prodId;
            }

            public void setProdId(String prodId) {
                this.prodId = prodId;
            }

            public String getProdName() {
                return prodName;
            }

            public void setProdName(String prodName) {
                this.prodName = prodName;
            }

            public String getProdStatus() {
                return prodStatus;
            }

            public void setProdStatus(String prodStatus) {
                this.prodStatus = prodStatus;
            }

            public String getProdType() {
                return prodType;
            }

            public void setProdType(String prodType) {
                this.prodType = prodType;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(String salePrice) {
                this.salePrice = salePrice;
            }

            /**
             * Returns a primitive, so the result is never null and no unboxing can fail.
             */
            public int getSid() {
                return sid;
            }

            /**
             * Takes an int, so a String sid from InfoListBean must be converted first, for example
             * "42" to 42.
             */
            public void setSid(int sid) {
                this.sid = sid;
            }

            public String getSolutionId() {
                return solutionId;
            }

            public void setSolutionId(String solutionId) {
                this.solutionId = solutionId;
            }

            public String getSpare1() {
                return spare1;
            }

            public void setSpare1(String spare1) {
                this.spare1 = spare1;
            }

            public String getSpare2() {
                return spare2;
            }

            public void setSpare2(String spare2) {
                this.spare2 = spare2;
            }

            public String getSubSprodId() {
                return subSprodId;
            }

            public void setSubSprodId(String subSprodId) {
                this.subSprodId = subSprodId;
            }
        }
    }
}
