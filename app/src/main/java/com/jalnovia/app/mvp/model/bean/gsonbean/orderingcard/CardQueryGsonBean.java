/*
 * Holds the decoded reply of a card-ordering query as plain getters and setters with no logic of
 * their own. The top level pairs service hall fields (star level, hall code and name) with four
 * lists. Each list uses a nested item type that extends CardOrderAdapter.CardOrderItem, so every
 * element can be passed wherever that item type is taken. Only the category item can travel
 * through an Android Parcel, and its Parcel constructor and writeToParcel must read and write
 * fields in one shared order. Numbers are boxed, so a value missing from the reply stays null
 * rather than becoming zero.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.orderingcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.jaf.nohttp.HttpResponse;
import com.jalnovia.app.mvp.adapter.CardOrderAdapter;

import java.util.List;

/**
 * Extends HttpResponse, so whatever that base type carries comes along with these fields. Each
 * list getter returns the stored reference as is and returns null when the list was never set, so
 * callers must check before iterating.
 */
public class CardQueryGsonBean extends HttpResponse {

    /**
     * Category entries carrying price, unitage, name and code; the only element type in this class
     * that implements Parcelable.
     */
    private List<ComcategorylistBean> comcategorylist;
    /**
     * Per-category card order counters, keyed by the comcategory string.
     */
    private List<ComrescardorderlistBean> comrescardorderlist;
    /**
     * Per-brand counters for the smp orders, kept in a list separate from the card counters.
     */
    private List<ComressmporderlistBean> comressmporderlist;
    private String starlevel; //星级
    private String wayid;      //营业厅编码
    private String wayname;  //营业厅名称
    /**
     * Per-restype counters for white cards, in the same day and month layout as the other counter
     * lists.
     */
    private List<WhitecardlistBean> whitecardlist;


    public List<ComcategorylistBean> getComcategorylist() {
        return comcategorylist;
    }

    public List<ComrescardorderlistBean> getComrescardorderlist() {
        return comrescardorderlist;
    }

    public List<ComressmporderlistBean> getComressmporderlist() {
        return comressmporderlist;
    }

    public String getStarlevel() {
        return starlevel;
    }

    public String getWayid() {
        return wayid;
    }

    public String getWayname() {
        return wayname;
    }

    public List<WhitecardlistBean> getWhitecardlist() {
        return whitecardlist;
    }

    public void setComcategorylist(List<ComcategorylistBean> comcategorylist) {
        this.comcategorylist = comcategorylist;
    }

    public void setComrescardorderlist(List<ComrescardorderlistBean> comrescardorderlist) {
        this.comrescardorderlist = comrescardorderlist;
    }

    public void setComressmporderlist(List<ComressmporderlistBean> comressmporderlist) {
        this.comressmporderlist = comressmporderlist;
    }

    public void setStarlevel(String starlevel) {
        this.starlevel = starlevel;
    }

    public void setWayid(String wayid) {
        this.wayid = wayid;
    }

    public void setWayname(String wayname) {
        this.wayname = wayname;
    }

    public void setWhitecardlist(List<WhitecardlistBean> whitecardlist) {
        this.whitecardlist = whitecardlist;
    }

    /**
     * Category entry that can be written to a Parcel and rebuilt from one. The public no-argument
     * constructor creates an empty entry to fill through setters, and the protected Parcel
     * constructor is the one CREATOR calls.
     */
    public static class ComcategorylistBean extends CardOrderAdapter.CardOrderItem implements Parcelable {

        /**
         * Boxed Double, so an absent price stays null; any caller unboxing it into a double must
         * handle null first.
         */
        private Double price;
        private String comcategoryname;
        private String unitage;
        private String comcategory;

        public ComcategorylistBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: price, comcategoryname,
         * unitage, comcategory. A Parcel has no field names, so swapping any two reads would
         * silently put one string into another field or misread the price.
         */
        protected ComcategorylistBean(Parcel in) {
            // readValue with the Double class loader rebuilds either a Double or null, matching
            // writeValue on the write side. The cast is needed because readValue returns Object.
            price = (Double) in.readValue(Double.class.getClassLoader());
            comcategoryname = in.readString();
            unitage = in.readString();
            comcategory = in.readString();
        }

        /**
         * Android looks up this public static final field named CREATOR to rebuild single
         * instances and arrays of this type from a Parcel, so its name and modifiers must stay as
         * they are.
         */
        public static final Creator<ComcategorylistBean> CREATOR = new Creator<ComcategorylistBean>() {
            @Override
            public ComcategorylistBean createFromParcel(Parcel in) {
                return new ComcategorylistBean(in);
            }

            @Override
            public ComcategorylistBean[] newArray(int size) {
                return new ComcategorylistBean[size];
            }
        };

        public String getComcategory() {
            return comcategory;
        }

        public String getComcategoryname() {
            return comcategoryname;
        }

        public Double getPrice() {
            return price;
        }

        public String getUnitage() {
            return unitage;
        }

        public void setComcategory(String comcategory) {
            this.comcategory = comcategory;
        }

        public void setComcategoryname(String comcategoryname) {
            this.comcategoryname = comcategoryname;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public void setUnitage(String unitage) {
            this.unitage = unitage;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue stores a type tag with the value, so it can carry a null price.
            // writeDouble takes a primitive, and unboxing a null price for it would throw.
            dest.writeValue(price);
            dest.writeString(comcategoryname);
            dest.writeString(unitage);
            dest.writeString(comcategory);
        }
    }

    /**
     * Card order counters for one category: day and month values for ordered, max and remain, plus
     * oncelimit. It does not implement Parcelable, so unlike the category entry it cannot be
     * passed through a Parcel.
     */
    public static class ComrescardorderlistBean extends CardOrderAdapter.CardOrderItem {

        /**
         * Every counter is a boxed Long, so any counter the reply omits reads back as null, not 0.
         */
        private Long cardorderday;
        private Long cardorderedmonth;
        private Long cardordermaxday;
        private Long cardordermaxmonth;
        private Long cardorderremainday;
        private Long cardorderremainmonth;
        private String comcategory;
        /**
         * Spelled comcategoryName with a capital N, unlike comcategoryname in ComcategorylistBean,
         * so the two are separate fields and a value set on one never shows up on the other.
         */
        private String comcategoryName;
        private Long oncelimit;

        public Long getCardorderday() {
            return cardorderday;
        }

        public Long getCardorderedmonth() {
            return cardorderedmonth;
        }

        public Long getCardordermaxday() {
            return cardordermaxday;
        }

        public Long getCardordermaxmonth() {
            return cardordermaxmonth;
        }

        public Long getCardorderremainday() {
            return cardorderremainday;
        }

        public Long getCardorderremainmonth() {
            return cardorderremainmonth;
        }

        public String getComcategory() {
            return comcategory;
        }

        public String getComcategoryName() {
            return comcategoryName;
        }

        public Long getOncelimit() {
            return oncelimit;
        }

        public void setCardorderday(Long cardorderday) {
            this.cardorderday = cardorderday;
        }

        public void setCardorderedmonth(Long cardorderedmonth) {
            this.cardorderedmonth = cardorderedmonth;
        }

        public void setCardordermaxday(Long cardordermaxday) {
            this.cardordermaxday = cardordermaxday;
        }

        public void setCardordermaxmonth(Long cardordermaxmonth) {
            this.cardordermaxmonth = cardordermaxmonth;
        }

        public void setCardorderremainday(Long cardorderremainday) {
            this.cardorderremainday = cardorderremainday;
        }

        public void setCardorderremainmonth(Long cardorderremainmonth) {
            this.cardorderremainmonth = cardorderremainmonth;
        }

        public void setComcategory(String comcategory) {
            this.comcategory = comcategory;
        }

        public void setComcategoryName(String comcategoryName) {
            this.comcategoryName = comcategoryName;
        }

        public void setOncelimit(Long oncelimit) {
            this.oncelimit = oncelimit;
        }
    }

    /**
     * White-card counters for one restype, laid out with the same day and month ordered, max and
     * remain fields as the card counters. All are boxed Long and null when absent.
     */
    public static class WhitecardlistBean extends CardOrderAdapter.CardOrderItem {

        private String restype;
        private Long whiteorderday;
        private Long whiteorderedmonth;
        private Long whiteordermaxday;
        private Long whiteordermaxmonth;
        private Long whiteorderremainday;
        private Long whiteorderremainmonth;

        public String getRestype() {
            return restype;
        }

        public Long getWhiteorderday() {
            return whiteorderday;
        }

        public Long getWhiteorderedmonth() {
            return whiteorderedmonth;
        }

        public Long getWhiteordermaxday() {
            return whiteordermaxday;
        }

        public Long getWhiteordermaxmonth() {
            return whiteordermaxmonth;
        }

        public Long getWhiteorderremainday() {
            return whiteorderremainday;
        }

        public Long getWhiteorderremainmonth() {
            return whiteorderremainmonth;
        }

        public void setRestype(String restype) {
            this.restype = restype;
        }

        public void setWhiteorderday(Long whiteorderday) {
            this.whiteorderday = whiteorderday;
        }

        public void setWhiteorderedmonth(Long whiteorderedmonth) {
            this.whiteorderedmonth = whiteorderedmonth;
        }

        public void setWhiteordermaxday(Long whiteordermaxday) {
            this.whiteordermaxday = whiteordermaxday;
        }

        public void setWhiteordermaxmonth(Long whiteordermaxmonth) {
            this.whiteordermaxmonth = whiteordermaxmonth;
        }

        public void setWhiteorderremainday(Long whiteorderremainday) {
            this.whiteorderremainday = whiteorderremainday;
        }

        public void setWhiteorderremainmonth(Long whiteorderremainmonth) {
            this.whiteorderremainmonth = whiteorderremainmonth;
        }
    }

    /**
     * Counters of the smp orders for one brand, in the same layout as the card and white-card
     * counters. Its day field is named smporderedday, while the card counter's day field is
     * cardorderday.
     */
    public static class ComressmporderlistBean extends CardOrderAdapter.CardOrderItem {

        private String brand;
        private Long smporderedday;
        private Long smporderedmonth;
        private Long smpordermaxday;
        private Long smpordermaxmonth;
        private Long smporderremainday;
        private Long smporderremainmonth;

        public String getBrand() {
            return brand;
        }

        public Long getSmporderedday() {
            return smporderedday;
        }

        public Long getSmporderedmonth() {
            return smporderedmonth;
        }

        public Long getSmpordermaxday() {
            return smpordermaxday;
        }

        public Long getSmpordermaxmonth() {
            return smpordermaxmonth;
        }

        public Long getSmporderremainday() {
            return smporderremainday;
        }

        public Long getSmporderremainmonth() {
            return smporderremainmonth;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setSmporderedday(Long smporderedday) {
            this.smporderedday = smporderedday;
        }

        public void setSmporderedmonth(Long smporderedmonth) {
            this.smporderedmonth = smporderedmonth;
        }

        public void setSmpordermaxday(Long smpordermaxday) {
            this.smpordermaxday = smpordermaxday;
        }

        public void setSmpordermaxmonth(Long smpordermaxmonth) {
            this.smpordermaxmonth = smpordermaxmonth;
        }

        public void setSmporderremainday(Long smporderremainday) {
            this.smporderremainday = smporderremainday;
        }

        public void setSmporderremainmonth(Long smporderremainmonth) {
            this.smporderremainmonth = smporderremainmonth;
        }
    }
}
