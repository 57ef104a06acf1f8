/*
 * Holds a parsed package response as a tree of plain mutable holders. The outer object keeps one
 * InfoBean. That InfoBean carries three ret* status strings, a cost string, two isOpen flags kept
 * as strings, and two lists: giftList, whose GiftListBean entries each own a childGiftInfolist,
 * and infoList of InfoListBean entries. No method computes anything: every getter returns its
 * stored field and every setter replaces it. So every field reads null until it is set, including
 * the lists, which are null rather than empty. Counts, dates and flags all stay text, and callers
 * must parse them.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.customerinfo;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * Adds only the info holder to whatever the extended HttpResponse carries; nothing here reads or
 * changes inherited state.
 */
public class CustomerInfoPackageGsonBean extends HttpResponse {

    /**
     * Stays null until setInfo is called, so a chain such as getInfo().getGiftList() throws
     * NullPointerException on an object that was never filled.
     */
    private InfoBean info;

    /**
     * Returns the same InfoBean reference that is stored, so changes made through it are seen by
     * every holder of this response.
     */
    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Being a static nested class, it can be built without an outer instance, for example new
     * CustomerInfoPackageGsonBean.InfoBean().
     */
    public static class InfoBean {
        /**
         * The three ret* fields are kept as raw strings, and no method here compares them;
         * deciding what a given value means is left to callers.
         */
        private String retCode;
        private String retMsg;
        private String retType;


        /**
         * Held as text, so a value such as "12.50" has to be parsed by the caller, and null or
         * non-numeric text must be handled there.
         */
        private String expectedPackgeCost;

        /**
         * Both isOpen fields are flags stored as strings, so tests must use equals on the text;
         * which value means on is not fixed anywhere in this class.
         */
        private String isOpenLLGX;

        private String isOpenLLZZ;
        /**
         * Each list is null when never set, which is different from an empty list, so iterate only
         * after a null check.
         */
        private List<GiftListBean> giftList;
        private List<InfoListBean> infoList;

        public String getExpectedPackgeCost() {
            return expectedPackgeCost;
        }

        public void setExpectedPackgeCost(String expectedPackgeCost) {
            this.expectedPackgeCost = expectedPackgeCost;
        }

        public String getIsOpenLLGX() {
            return isOpenLLGX;
        }

        public void setIsOpenLLGX(String isOpenLLGX) {
            this.isOpenLLGX = isOpenLLGX;
        }

        public String getIsOpenLLZZ() {
            return isOpenLLZZ;
        }

        public void setIsOpenLLZZ(String isOpenLLZZ) {
            this.isOpenLLZZ = isOpenLLZZ;
        }

        /**
         * Hands back the stored list itself, not a copy, so adding or removing items through the
         * result changes this bean.
         */
        public List<GiftListBean> getGiftList() {
            return giftList;
        }

        public String getRetCode() {
            return retCode;
        }

        public void setRetCode(String retCode) {
            this.retCode = retCode;
        }

        public String getRetMsg() {
            return retMsg;
        }

        public void setRetMsg(String retMsg) {
            this.retMsg = retMsg;
        }

        public String getRetType() {
            return retType;
        }

        public void setRetType(String retType) {
            this.retType = retType;
        }

        /**
         * Stores the reference it is given, so later edits the caller makes to that list show up
         * here; passing null clears the list.
         */
        public void setGiftList(List<GiftListBean> giftList) {
            this.giftList = giftList;
        }

        public List<InfoListBean> getInfoList() {
            return infoList;
        }

        public void setInfoList(List<InfoListBean> infoList) {
            this.infoList = infoList;
        }

        /**
         * One usage entry. Each quantity comes as a count plus a separate unit string: resources,
         * usedres, leavings and exceedused. Two entries can only be compared or summed when both
         * their counts and their units agree.
         */
        public static class InfoListBean {

            /**
             * Unlike the other fields this one is public, so it can be read or written directly as
             * well as through getEnddate and setEnddate, which act on the same field.
             */
            public String enddate;
            /**
             * Every count is a string such as "300"; nothing here parses them or checks that
             * usedresCount and leavingsCount add up to resourcesCount.
             */
            private String exceedusedCount;
            private String exceedusedCountUnit;
            private String flowType;
            private String leavingsCount;
            private String leavingsCountUnit;
            /**
             * Spelled resclass, with a lowercase c, while GiftListBean uses resClass, so mapping
             * code must call getResclass here and getResClass there.
             */
            private String resclass;
            private String resourcesCount;
            private String resourcesCountUnit;
            private String usedresCount;
            private String usedresCountUnit;

            public String getEnddate() {
                return enddate;
            }

            public void setEnddate(String enddate) {
                this.enddate = enddate;
            }

            public String getExceedusedCount() {
                return exceedusedCount;
            }

            public void setExceedusedCount(String exceedusedCount) {
                this.exceedusedCount = exceedusedCount;
            }

            public String getExceedusedCountUnit() {
                return exceedusedCountUnit;
            }

            public void setExceedusedCountUnit(String exceedusedCountUnit) {
                this.exceedusedCountUnit = exceedusedCountUnit;
            }

            public String getFlowType() {
                return flowType;
            }

            public void setFlowType(String flowType) {
                this.flowType = flowType;
            }

            public String getLeavingsCount() {
                return leavingsCount;
            }

            public void setLeavingsCount(String leavingsCount) {
                this.leavingsCount = leavingsCount;
            }

            public String getLeavingsCountUnit() {
                return leavingsCountUnit;
            }

            public void setLeavingsCountUnit(String leavingsCountUnit) {
                this.leavingsCountUnit = leavingsCountUnit;
            }

            public String getResclass() {
                return resclass;
            }

            public void setResclass(String resclass) {
                this.resclass = resclass;
            }

            public String getResourcesCount() {
                return resourcesCount;
            }

            public void setResourcesCount(String resourcesCount) {
                this.resourcesCount = resourcesCount;
            }

            public String getResourcesCountUnit() {
                return resourcesCountUnit;
            }

            public void setResourcesCountUnit(String resourcesCountUnit) {
                this.resourcesCountUnit = resourcesCountUnit;
            }

            public String getUsedresCount() {
                return usedresCount;
            }

            public void setUsedresCount(String usedresCount) {
                this.usedresCount = usedresCount;
            }

            public String getUsedresCountUnit() {
                return usedresCountUnit;
            }

            public void setUsedresCountUnit(String usedresCountUnit) {
                this.usedresCountUnit = usedresCountUnit;
            }
        }

        /**
         * One gift entry, made of product identifiers, a name, two URL strings, a resource count
         * and unit, a remaining count and unit, and its own nested childGiftInfolist. Its count
         * field is resourceCount, singular, whereas InfoListBean uses resourcesCount.
         */
        public static class GiftListBean {

            private String enddate;
            private String leavingsCount;
            private String leavingsCountUnit;
            /**
             * The ids are strings, so they keep leading zeros and any number of digits; converting
             * them to int would lose both.
             */
            private String pkId;
            /**
             * pos is only stored; nothing here sorts entries by it, so the list keeps whatever
             * order it was set with.
             */
            private String pos;
            private String prodClass;
            private String prodCode;
            private String prodId;
            private String prodName;
            /**
             * productUrl and smallImageUrl are stored without any check and may be null or empty.
             */
            private String productUrl;
            private String resClass;
            private String resTypeid;
            private String resourceCount;
            private String resourceCountUnit;
            private String sameProCount;
            private String smallImageUrl;
            /**
             * flowType appears in both GiftListBean and InfoListBean as an independent string; no
             * code here keeps the two in step.
             */
            private String flowType;


            public String getFlowType() {
                return flowType;
            }

            public void setFlowType(String flowType) {
                this.flowType = flowType;
            }

            /**
             * Null until setChildGiftInfolist is called; each element is a ChildGiftInfolistBean,
             * which has its own field names.
             */
            private List<ChildGiftInfolistBean> childGiftInfolist;

            public String getEnddate() {
                return enddate;
            }

            public void setEnddate(String enddate) {
                this.enddate = enddate;
            }

            public String getLeavingsCount() {
                return leavingsCount;
            }

            public void setLeavingsCount(String leavingsCount) {
                this.leavingsCount = leavingsCount;
            }

            public String getLeavingsCountUnit() {
                return leavingsCountUnit;
            }

            public void setLeavingsCountUnit(String leavingsCountUnit) {
                this.leavingsCountUnit = leavingsCountUnit;
            }

            public String getPkId() {
                return pkId;
            }

            public void setPkId(String pkId) {
                this.pkId = pkId;
            }

            public String getPos() {
                return pos;
            }

            public void setPos(String pos) {
                this.pos = pos;
            }

            public String getProdClass() {
                return prodClass;
            }

            public void setProdClass(String prodClass) {
                this.prodClass = prodClass;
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

            public String getProductUrl() {
                return productUrl;
            }

            public void setProductUrl(String productUrl) {
                this.productUrl = productUrl;
            }

            public String getResClass() {
                return resClass;
            }

            public void setResClass(String resClass) {
                this.resClass = resClass;
            }

            public String getResTypeid() {
                return resTypeid;
            }

            public void setResTypeid(String resTypeid) {
                this.resTypeid = resTypeid;
            }

            public String getResourceCount() {
                return resourceCount;
            }

            public void setResourceCount(String resourceCount) {
                this.resourceCount = resourceCount;
            }

            public String getResourceCountUnit() {
                return resourceCountUnit;
            }

            public void setResourceCountUnit(String resourceCountUnit) {
                this.resourceCountUnit = resourceCountUnit;
            }

            public String getSameProCount() {
                return sameProCount;
            }

            public void setSameProCount(String sameProCount) {
                this.sameProCount = sameProCount;
            }

            public String getSmallImageUrl() {
                return smallImageUrl;
            }

            public void setSmallImageUrl(String smallImageUrl) {
                this.smallImageUrl = smallImageUrl;
            }

            /**
             * Returns the live list reference, so changes through it alter this gift entry.
             */
            public List<ChildGiftInfolistBean> getChildGiftInfolist() {
                return childGiftInfolist;
            }

            public void setChildGiftInfolist(List<ChildGiftInfolistBean> childGiftInfolist) {
                this.childGiftInfolist = childGiftInfolist;
            }

            /**
             * A child of a gift entry, using shorter names: resources, used and leavings, each
             * with its own Unit string. The child's prodid and the parent's prodId are separate
             * fields spelled differently, and no code here links them.
             */
            public static class ChildGiftInfolistBean {

                private String enddate;
                private String leavings;
                private String leavingsUnit;
                private String pos;
                private String prodid;
                /**
                 * resTypeCode and resTypeid are two distinct string identifiers; setting one
                 * leaves the other unchanged.
                 */
                private String resTypeCode;
                private String resTypeid;
                private String resources;
                private String resourcesUnit;
                private String used;
                private String usedUnit;

                public String getEnddate() {
                    return enddate;
                }

                public void setEnddate(String enddate) {
                    this.enddate = enddate;
                }

                public String getLeavings() {
                    return leavings;
                }

                public void setLeavings(String leavings) {
                    this.leavings = leavings;
                }

                public String getLeavingsUnit() {
                    return leavingsUnit;
                }

                public void setLeavingsUnit(String leavingsUnit) {
                    this.leavingsUnit = leavingsUnit;
                }

                public String getPos() {
                    return pos;
                }

                public void setPos(String pos) {
                    this.pos = pos;
                }

                public String getProdid() {
                    return prodid;
                }

                public void setProdid(String prodid) {
                    this.prodid = prodid;
                }

                public String getResTypeCode() {
                    return resTypeCode;
                }

                public void setResTypeCode(String resTypeCode) {
                    this.resTypeCode = resTypeCode;
                }

                public String getResTypeid() {
                    return resTypeid;
                }

                public void setResTypeid(String resTypeid) {
                    this.resTypeid = resTypeid;
                }

                public String getResources() {
                    return resources;
                }

                public void setResources(String resources) {
                    this.resources = resources;
                }

                public String getResourcesUnit() {
                    return resourcesUnit;
                }

                public void setResourcesUnit(String resourcesUnit) {
                    this.resourcesUnit = resourcesUnit;
                }

                public String getUsed() {
                    return used;
                }

                public void setUsed(String used) {
                    this.used = used;
                }

                public String getUsedUnit() {
                    return usedUnit;
                }

                public void setUsedUnit(String usedUnit) {
                    this.usedUnit = usedUnit;
                }
            }
        }

    }
}
