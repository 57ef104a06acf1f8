/*
 * Models a paged inventory-query reply as three nested levels: the outer object wraps one query
 * response, which carries a page number, a total record count, a result flag, a return code and
 * message, and a list of product rows; each product row carries ids, a name, a system string, an
 * image link, price strings and a list of color entries. Every level can travel through an Android
 * Parcel. Each level's writeToParcel and CREATOR must keep the same field order, because Parcel
 * values are positional and carry no names. The outer writeToParcel hands off to the nested
 * response, which writes its rows through writeList, and each row writes its color entries the
 * same way.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.ordering;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * 查询商品信息数据
 */

public class OrderSearchListGsonBean extends HttpResponse implements Parcelable {

    /**
     * The single payload of the reply; it may be null, and writeParcelable and readParcelable
     * carry a null across as null.
     */
    private QueryInventoryResponseBean queryInventoryResponse;

    public QueryInventoryResponseBean getQueryInventoryResponse() {
        return queryInventoryResponse;
    }

    public void setQueryInventoryResponse(QueryInventoryResponseBean queryInventoryResponse) {
        this.queryInventoryResponse = queryInventoryResponse;
    }

    /**
     * One query result: the two int counters, the outcome fields and the row list. Written and
     * read in the order curpage, result, retCode, retMsg, totalrecords, inventoryInfoList.
     */
    public static class QueryInventoryResponseBean implements Parcelable {
        private int curpage;
        private boolean result;
        private String retCode;
        private String retMsg;
        private int totalrecords;
        private List<InventoryInfoListBean> inventoryInfoList;

        public int getCurpage() {
            return curpage;
        }

        public void setCurpage(int curpage) {
            this.curpage = curpage;
        }

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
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

        public int getTotalrecords() {
            return totalrecords;
        }

        public void setTotalrecords(int totalrecords) {
            this.totalrecords = totalrecords;
        }

        public List<InventoryInfoListBean> getInventoryInfoList() {
            return inventoryInfoList;
        }

        public void setInventoryInfoList(List<InventoryInfoListBean> inventoryInfoList) {
            this.inventoryInfoList = inventoryInfoList;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor, which is the only case that sets
            // a content flag.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.curpage);
            // The flag is stored as one byte, 1 for true and 0 for false; createFromParcel reads
            // any non-zero byte back as true.
            parcel.writeByte((byte) (this.result ? 1 : 0));
            parcel.writeString(this.retCode);
            parcel.writeString(this.retMsg);
            parcel.writeInt(this.totalrecords);
            // writeList writes the element count and then each element tagged with its class name,
            // so each InventoryInfoListBean is written through its own writeToParcel; a null list
            // is written as a count of -1.
            parcel.writeList(this.inventoryInfoList);
        }


        /**
         * createFromParcel starts from this no-argument constructor and then assigns every field
         * directly.
         */
        public QueryInventoryResponseBean() {
        }

        /**
         * Rebuilds an instance by reading the six fields back in exactly the order writeToParcel
         * wrote them; reading one out of order would shift every later value, for example retMsg
         * would then be read as retCode.
         */
        public static Parcelable.Creator<QueryInventoryResponseBean> CREATOR = new Parcelable.Creator<QueryInventoryResponseBean>() {
            @Override
            public QueryInventoryResponseBean createFromParcel(Parcel parcel) {
                QueryInventoryResponseBean ma = new QueryInventoryResponseBean();
                ma.curpage = parcel.readInt();
                ma.result = parcel.readByte() != 0;
                ma.retCode = parcel.readString();
                ma.retMsg = parcel.readString();
                ma.totalrecords = parcel.readInt();
                // The element class's loader lets readArrayList resolve the class names written by
                // writeList; a stored count of -1 comes back as a null list rather than an empty
                // one.
                ma.inventoryInfoList = parcel.readArrayList(InventoryInfoListBean.class.getClassLoader());
                return ma;
            }

            @Override
            public QueryInventoryResponseBean[] newArray(int i) {
                // Only allocates an array of the requested length, filled with nulls.
                return new QueryInventoryResponseBean[i];
            }
        };

        /**
         * One product row of the result. maxprice, minprice and price are kept as strings and are
         * not parsed here, so any numeric use has to convert them; colorInfoList holds this row's
         * color entries.
         */
        public static class InventoryInfoListBean implements Parcelable {
            private String brandId;
            private String maxprice;
            private String minprice;
            private String phoneId;
            private String phoneName;
            private String phoneSystem;
            private String phoneUrl;
            private String price;
            private String prodid;
            private List<ColorInfoListBean> colorInfoList;

            public String getBrandId() {
                return brandId;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public String getMaxprice() {
                return maxprice;
            }

            public void setMaxprice(String maxprice) {
                this.maxprice = maxprice;
            }

            public String getMinprice() {
                return minprice;
            }

            public void setMinprice(String minprice) {
                this.minprice = minprice;
            }

            public String getPhoneId() {
                return phoneId;
            }

            public void setPhoneId(String phoneId) {
                this.phoneId = phoneId;
            }

            public String getPhoneName() {
                return phoneName;
            }

            public void setPhoneName(String phoneName) {
                this.phoneName = phoneName;
            }

            public String getPhoneSystem() {
                return phoneSystem;
            }

            public void setPhoneSystem(String phoneSystem) {
                this.phoneSystem = phoneSystem;
            }

            public String getPhoneUrl() {
                return phoneUrl;
            }

            public void setPhoneUrl(String phoneUrl) {
                this.phoneUrl = phoneUrl;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getProdid() {
                return prodid;
            }

            public void setProdid(String prodid) {
                this.prodid = prodid;
            }

            public List<ColorInfoListBean> getColorInfoList() {
                return colorInfoList;
            }

            public void setColorInfoList(List<ColorInfoListBean> colorInfoList) {
                this.colorInfoList = colorInfoList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(this.brandId);
                parcel.writeString(this.maxprice);
                parcel.writeString(this.minprice);
                parcel.writeString(this.phoneId);
                parcel.writeString(this.phoneName);
                parcel.writeString(this.phoneSystem);
                parcel.writeString(this.phoneUrl);
                parcel.writeString(this.price);
                parcel.writeString(this.prodid);
                // The color list is written after all nine strings, and createFromParcel reads it
                // last for the same reason.
                parcel.writeList(this.colorInfoList);
            }


            public InventoryInfoListBean() {
            }

            /**
             * Reads the nine strings in the order writeToParcel wrote them, then the color list;
             * for example the fourth string read becomes phoneId because phoneId was the fourth
             * string written.
             */
            public static Parcelable.Creator<InventoryInfoListBean> CREATOR = new Parcelable.Creator<InventoryInfoListBean>() {
                @Override
                public InventoryInfoListBean createFromParcel(Parcel parcel) {
                    InventoryInfoListBean ma = new InventoryInfoListBean();
                    ma.brandId = parcel.readString();
                    ma.maxprice = parcel.readString();
                    ma.minprice = parcel.readString();
                    ma.phoneId = parcel.readString();
                    ma.phoneName = parcel.readString();
                    ma.phoneSystem = parcel.readString();
                    ma.phoneUrl = parcel.readString();
                    ma.price = parcel.readString();
                    ma.prodid = parcel.readString();
                    ma.colorInfoList = parcel.readArrayList(ColorInfoListBean.class.getClassLoader());
                    return ma;
                }

                @Override
                public InventoryInfoListBean[] newArray(int i) {
                    return new InventoryInfoListBean[i];
                }
            };

            /**
             * One color entry of a product row; balance is its only numeric field, and the other
             * three are strings.
             */
            public static class ColorInfoListBean implements Parcelable {
                private int balance;
                private String id;
                private String name;
                private String picurl;

                public int getBalance() {
                    return balance;
                }

                public void setBalance(int balance) {
                    this.balance = balance;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPicurl() {
                    return picurl;
                }

                public void setPicurl(String picurl) {
                    this.picurl = picurl;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    // balance goes first as an int, ahead of the three strings, so the reader must
                    // take an int before any string.
                    parcel.writeInt(this.balance);
                    parcel.writeString(this.id);
                    parcel.writeString(this.name);
                    parcel.writeString(this.picurl);
                }

                public ColorInfoListBean() {
                }

                /**
                 * Reads the int and then the three strings; readArrayList reaches this CREATOR
                 * through the class name stored for each color element while a product row is
                 * being read.
                 */
                public static final Parcelable.Creator<ColorInfoListBean> CREATOR = new Parcelable.Creator<ColorInfoListBean>() {
                    @Override
                    public ColorInfoListBean createFromParcel(Parcel parcel) {
                        ColorInfoListBean ma = new ColorInfoListBean();
                        ma.balance = parcel.readInt();
                        ma.id = parcel.readString();
                        ma.name = parcel.readString();
                        ma.picurl = parcel.readString();
                        return ma;
                    }

                    @Override
                    public ColorInfoListBean[] newArray(int i) {
                        return new ColorInfoListBean[i];
                    }
                };


            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable writes the nested object's class name and then calls its writeToParcel,
        // so only the query response travels through the parcel; a null response is written as a
        // null name.
        parcel.writeParcelable(this.queryInventoryResponse, i);
    }

    public OrderSearchListGsonBean() {
    }

    public static final Parcelable.Creator<OrderSearchListGsonBean> CREATOR = new Parcelable.Creator<OrderSearchListGsonBean>() {
        @Override
        public OrderSearchListGsonBean createFromParcel(Parcel parcel) {
            OrderSearchListGsonBean orderSearchListGsonBean = new OrderSearchListGsonBean();
            // The nested class's loader resolves the class name written by writeParcelable; apart
            // from this field, the recreated outer object holds only what its no-argument
            // constructor sets.
            orderSearchListGsonBean.queryInventoryResponse = parcel.readParcelable(QueryInventoryResponseBean.class.getClassLoader());
            return orderSearchListGsonBean;
        }

        @Override
        public OrderSearchListGsonBean[] newArray(int i) {
            return new OrderSearchListGsonBean[i];
        }
    };
}
