/*
 * Models a registration response: HttpResponse plus an orderid string and a list of ImeiListBean
 * rows. Each row holds imei, imei2, saleDate, rspCode and rspDesc. This row type is its own nested
 * class, separate from the same-named one in SelfPhoneQueryRspBean, so the two cannot be swapped.
 * Rows are Parcelable and pass through writeToParcel, CREATOR and the Parcel constructor in one
 * fixed field order.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.selfphone;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class SelfPhoneRegisterRspBean extends HttpResponse {

    private List<ImeiListBean> imeiList;
    private String orderid;

    public List<ImeiListBean> getImeiList() {
        return imeiList;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setImeiList(List<ImeiListBean> imeiList) {
        this.imeiList = imeiList;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public static class ImeiListBean implements Parcelable {
        private String imei;
        private String imei2;
        private String saleDate;
        private String rspCode;
        private String rspDesc;

        public ImeiListBean() {
        }

        /**
         * Reads the five strings in writeToParcel's order: imei, imei2, saleDate, rspCode,
         * rspDesc. Reordering one side alone shifts every later value into the wrong field.
         */
        protected ImeiListBean(Parcel in) {
            imei = in.readString();
            imei2 = in.readString();
            saleDate = in.readString();
            rspCode = in.readString();
            rspDesc = in.readString();
        }

        /**
         * Public static CREATOR field that Android uses to rebuild rows and to build typed arrays.
         */
        public static final Creator<ImeiListBean> CREATOR = new Creator<ImeiListBean>() {
            @Override
            public ImeiListBean createFromParcel(Parcel in) {
                return new ImeiListBean(in);
            }

            @Override
            public ImeiListBean[] newArray(int size) {
                return new ImeiListBean[size];
            }
        };

        public String getImei() {
            return imei;
        }

        public String getImei2() {
            return imei2;
        }

        public String getRspCode() {
            return rspCode;
        }

        public String getRspDesc() {
            return rspDesc;
        }

        public String getSaleDate() {
            return saleDate;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setImei2(String imei2) {
            this.imei2 = imei2;
        }

        public void setRspCode(String rspCode) {
            this.rspCode = rspCode;
        }

        public void setRspDesc(String rspDesc) {
            this.rspDesc = rspDesc;
        }

        public void setSaleDate(String saleDate) {
            this.saleDate = saleDate;
        }

        /**
         * No field is a file descriptor, so this returns 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * saleDate is written before rspCode here, unlike the query row's layout; the constructor
         * must keep this same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imei);
            dest.writeString(imei2);
            dest.writeString(saleDate);
            dest.writeString(rspCode);
            dest.writeString(rspDesc);
        }
    }
}
