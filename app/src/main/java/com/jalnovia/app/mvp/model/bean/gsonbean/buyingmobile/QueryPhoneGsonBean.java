/*
 * Response holder for a phone search: a success flag, a return code and message, a record count,
 * and two result groups, ContractPhone and barePhone, that share the BarePhoneBean shape. Each
 * group holds a page number and a list of inventory entries, and each entry holds phone data plus
 * a list of color entries, giving three nested levels. The nested classes are inner, not static,
 * so each object is tied to an enclosing instance of the level above.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.buyingmobile;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * 描    述：手机查询返回
 */

public class QueryPhoneGsonBean extends HttpResponse {

    private boolean result;
    private String retMsg;
    private String retCode;
    /**
     * Stored as received; it is not computed from the list sizes and starts at 0 until set.
     */
    private int totalrecords;
    /**
     * Same type as barePhone, so both groups are read with identical code; either may be null
     * until set.
     */
    private BarePhoneBean ContractPhone;
    private BarePhoneBean barePhone;

    public BarePhoneBean getBarePhone() {
        return barePhone;
    }

    public BarePhoneBean getContractPhone() {
        return ContractPhone;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public int getTotalrecords() {
        return totalrecords;
    }

    public boolean isResult() {
        return result;
    }

    public void setBarePhone(BarePhoneBean barePhone) {
        this.barePhone = barePhone;
    }

    public void setContractPhone(BarePhoneBean ContractPhone) {
        this.ContractPhone = ContractPhone;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public void setTotalrecords(int totalrecords) {
        this.totalrecords = totalrecords;
    }

    /**
     * Non-static inner class: outside this class, creating one needs an enclosing response, as in
     * response.new BarePhoneBean(), and the new object keeps a reference to that response.
     */
    public class BarePhoneBean {

        /**
         * Plain int page number, 0 until set; nothing relates it to totalrecords.
         */
        private int curpage;
        /**
         * Null until set, so callers must check before iterating.
         */
        private List<InventoryInfoListBean> inventoryInfoList;

        public int getCurpage() {
            return curpage;
        }

        public List<InventoryInfoListBean> getInventoryInfoList() {
            return inventoryInfoList;
        }

        public void setCurpage(int curpage) {
            this.curpage = curpage;
        }

        public void setInventoryInfoList(List<InventoryInfoListBean> inventoryInfoList) {
            this.inventoryInfoList = inventoryInfoList;
        }

        /**
         * Inner class of BarePhoneBean, so creating one needs a BarePhoneBean instance, for
         * example group.new InventoryInfoListBean().
         */
        public class InventoryInfoListBean {

            private String brandId;
            /**
             * maxprice, minprice and price are strings, so parse them before comparing, since
             * "1000" sorts before "899" as text.
             */
            private String maxprice;
            private String minprice;
            private String phoneId;
            private String phoneName;
            private String phoneSystem;
            /**
             * phoneUrl belongs to the inventory entry, while each ColorInfoListBean carries its
             * own picurl.
             */
            private String phoneUrl;
            private String price;
            private String prodid;
            /**
             * Null until set; holds the ColorInfoListBean entries of this inventory entry.
             */
            private List<ColorInfoListBean> colorInfoList;

            public String getBrandId() {
                return brandId;
            }

            public List<ColorInfoListBean> getColorInfoList() {
                return colorInfoList;
            }

            public String getMaxprice() {
                return maxprice;
            }

            public String getMinprice() {
                return minprice;
            }

            public String getPhoneId() {
                return phoneId;
            }

            public String getPhoneName() {
                return phoneName;
            }

            public String getPhoneSystem() {
                return phoneSystem;
            }

            public String getPhoneUrl() {
                return phoneUrl;
            }

            public String getPrice() {
                return price;
            }

            public String getProdid() {
                return prodid;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public void setColorInfoList(List<ColorInfoListBean> colorInfoList) {
                this.colorInfoList = colorInfoList;
            }

            public void setMaxprice(String maxprice) {
                this.maxprice = maxprice;
            }

            public void setMinprice(String minprice) {
                this.minprice = minprice;
            }

            public void setPhoneId(String phoneId) {
                this.phoneId = phoneId;
            }

            public void setPhoneName(String phoneName) {
                this.phoneName = phoneName;
            }

            public void setPhoneSystem(String phoneSystem) {
                this.phoneSystem = phoneSystem;
            }

            public void setPhoneUrl(String phoneUrl) {
                this.phoneUrl = phoneUrl;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setProdid(String prodid) {
                this.prodid = prodid;
            }

            /**
             * Innermost level; creating one needs an InventoryInfoListBean instance, and the new
             * object holds a reference to it.
             */
            public class ColorInfoListBean {

                /**
                 * balance is the only int at this level and starts at 0; nothing stops it from
                 * going negative.
                 */
                private int balance;
                private String id;
                private String name;
                private String picurl;

                public int getBalance() {
                    return balance;
                }

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPicurl() {
                    return picurl;
                }

                public void setBalance(int balance) {
                    this.balance = balance;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPicurl(String picurl) {
                    this.picurl = picurl;
                }
            }
        }
    }
}
