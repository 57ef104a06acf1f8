/*
 * Models the reply to an order submission: the outer object, an HttpResponse, holds a list of
 * booking entries, and each entry carries an order code, a blands string, a result flag, two pairs
 * of code and message, and a list of brand and resource-type id pairs. The outer class is not
 * itself Parcelable; only the booking entries and their nested pairs can be written to and read
 * from an Android Parcel. Each of those two levels keeps the same field order in writeToParcel and
 * in its CREATOR.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.ordering;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.jaf.nohttp.HttpResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交数据的回执
 */

public class OrderSubmitListGsonBean extends HttpResponse {

    /**
     * Booking entries returned for the submission; the field is read and replaced only through its
     * getter and setter.
     */
    private List<BookingApplyforListBean> bookingApplyforList;

    public List<BookingApplyforListBean> getBookingApplyforList() {
        return bookingApplyforList;
    }

    public void setBookingApplyforList(List<BookingApplyforListBean> bookingApplyforList) {
        this.bookingApplyforList = bookingApplyforList;
    }

    /**
     * One booking entry; retCode with retMsg and rspcode with rspdesc are separate code and
     * message pairs, and both pairs are carried through the parcel unchanged.
     */
    public static class BookingApplyforListBean implements Parcelable {

        private String blands;
        private String ordercode;
        private boolean result;
        private String retCode;
        private String retMsg;
        private String rspcode;
        private String rspdesc;
        private List<TimesPhoneTypeListBean> timesPhoneTypeList;

        public BookingApplyforListBean() {
        }

        public String getBlands() {
            return blands;
        }

        public void setBlands(String blands) {
            this.blands = blands;
        }

        public String getOrdercode() {
            return ordercode;
        }

        public void setOrdercode(String ordercode) {
            this.ordercode = ordercode;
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

        public String getRspcode() {
            return rspcode;
        }

        public void setRspcode(String rspcode) {
            this.rspcode = rspcode;
        }

        public String getRspdesc() {
            return rspdesc;
        }

        public void setRspdesc(String rspdesc) {
            this.rspdesc = rspdesc;
        }

        public List<TimesPhoneTypeListBean> getTimesPhoneTypeList() {
            return timesPhoneTypeList;
        }

        public void setTimesPhoneTypeList(List<TimesPhoneTypeListBean> timesPhoneTypeList) {
            this.timesPhoneTypeList = timesPhoneTypeList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.blands);
            parcel.writeString(this.ordercode);
            // The flag is written as an int, 1 for true and 0 for false; the reader treats only 1
            // as true, so any other int reads back as false.
            parcel.writeInt(this.result ? 1 : 0);
            parcel.writeString(this.retCode);
            parcel.writeString(this.retMsg);
            parcel.writeString(this.rspcode);
            parcel.writeString(this.rspdesc);
            // writeList tags each TimesPhoneTypeListBean with its class name before writing it; a
            // null list is written as a count of -1.
            parcel.writeList(this.timesPhoneTypeList);
        }
        /**
         * Reads the seven single-value fields in the order they were written, then the pair list.
         */
        public static final Parcelable.Creator<BookingApplyforListBean> CREATOR = new Parcelable.Creator<BookingApplyforListBean>() {

            @Override
            public BookingApplyforListBean createFromParcel(Parcel parcel) {
                BookingApplyforListBean bookingApplyforListBean = new BookingApplyforListBean();

                bookingApplyforListBean.blands = parcel.readString();
                bookingApplyforListBean.ordercode = parcel.readString();
                bookingApplyforListBean.result = (parcel.readInt() == 1);
                bookingApplyforListBean.retCode = parcel.readString();
                bookingApplyforListBean.retMsg = parcel.readString();
                bookingApplyforListBean.rspcode = parcel.readString();
                bookingApplyforListBean.rspdesc = parcel.readString();
                // The list is created first because readList fills an existing list instead of
                // returning one; a list written as null therefore comes back as an empty
                // ArrayList, not null.
                bookingApplyforListBean.timesPhoneTypeList = new ArrayList<TimesPhoneTypeListBean>();
                // The loader that loaded this anonymous Creator resolves the element class names
                // written by writeList.
                parcel.readList(bookingApplyforListBean.timesPhoneTypeList, this.getClass().getClassLoader());

                return bookingApplyforListBean;
            }

            @Override
            public BookingApplyforListBean[] newArray(int i) {
                return new BookingApplyforListBean[i];
            }
        };

        /**
         * One brand id and resource-type id pair inside a booking entry; both sides of the parcel
         * handle brandid before restypeid.
         */
        public static class TimesPhoneTypeListBean implements Parcelable {

            private String brandid;
            private String restypeid;

            public TimesPhoneTypeListBean() {
            }

            public String getBrandid() {
                return brandid;
            }

            public void setBrandid(String brandid) {
                this.brandid = brandid;
            }

            public String getRestypeid() {
                return restypeid;
            }

            public void setRestypeid(String restypeid) {
                this.restypeid = restypeid;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(this.brandid);
                parcel.writeString(this.restypeid);
            }

            /**
             * Rebuilds a pair by reading brandid and then restypeid; readList reaches this CREATOR
             * through the class name stored for each element.
             */
            public static final Parcelable.Creator<TimesPhoneTypeListBean> CREATOR = new Parcelable.Creator<TimesPhoneTypeListBean>() {


                @Override
                public TimesPhoneTypeListBean createFromParcel(Parcel parcel) {
                    TimesPhoneTypeListBean timesPhoneTypeListBean = new TimesPhoneTypeListBean();
                    timesPhoneTypeListBean.brandid = parcel.readString();
                    timesPhoneTypeListBean.restypeid = parcel.readString();
                    return timesPhoneTypeListBean;
                }

                @Override
                public TimesPhoneTypeListBean[] newArray(int i) {
                    return new TimesPhoneTypeListBean[i];
                }
            };
        }
    }
}
