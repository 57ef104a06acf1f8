/*
 * Models a query response as HttpResponse plus a list of ImeiListBean rows. Each row holds ten
 * strings: imei, imei2, phone numbers, memo, orgId, rspCode and saleDate. Only the row type is
 * Parcelable, so single rows can go into an Android Bundle while the outer response cannot.
 * writeToParcel writes a row and the Parcel constructor rebuilds it through CREATOR, and the two
 * must handle the same fields in the same order.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.selfphone;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class SelfPhoneQueryRspBean extends HttpResponse {

    private List<ImeiListBean> imeiList;

    public List<ImeiListBean> getImeiList() {
        return imeiList;
    }

    public void setImeiList(List<ImeiListBean> imeiList) {
        this.imeiList = imeiList;
    }

    public static class ImeiListBean implements Parcelable {
        private String imei;
        private String imei2;
        private String memo;
        private String orgId;
        private String phoneno;
        private String phoneno2;
        private String rspCode;
        private String saleDate;
        private String imeiphoneno2;
        private String imei2phoneno2;

        /**
         * Public no-argument constructor for building rows directly; all fields start null.
         */
        public ImeiListBean() {
        }

        /**
         * Reads fields by position in the exact order writeToParcel writes them. For example, if
         * memo were written before imei2, the memo text would land in imei2 here. The constructor
         * is protected, so outside code rebuilds rows through CREATOR.
         */
        protected ImeiListBean(Parcel in) {
            imei = in.readString();
            imei2 = in.readString();
            memo = in.readString();
            orgId = in.readString();
            phoneno = in.readString();
            phoneno2 = in.readString();
            rspCode = in.readString();
            saleDate = in.readString();
            imeiphoneno2 = in.readString();
            imei2phoneno2 = in.readString();
        }

        /**
         * Android looks up this public static field named CREATOR to unparcel rows; newArray
         * returns a typed array of the requested size filled with nulls.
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

        public String getImei2phoneno2() {
            return imei2phoneno2;
        }

        public String getImeiphoneno2() {
            return imeiphoneno2;
        }

        public String getMemo() {
            return memo;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getPhoneno() {
            return phoneno;
        }

        public String getPhoneno2() {
            return phoneno2;
        }

        public String getRspCode() {
            return rspCode;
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

        public void setImei2phoneno2(String imei2phoneno2) {
            this.imei2phoneno2 = imei2phoneno2;
        }

        public void setImeiphoneno2(String imeiphoneno2) {
            this.imeiphoneno2 = imeiphoneno2;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setPhoneno(String phoneno) {
            this.phoneno = phoneno;
        }

        public void setPhoneno2(String phoneno2) {
            this.phoneno2 = phoneno2;
        }

        public void setRspCode(String rspCode) {
            this.rspCode = rspCode;
        }

        public void setSaleDate(String saleDate) {
            this.saleDate = saleDate;
        }

        /**
         * Returns 0 because no row field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all ten strings, null ones included, in declaration order. imeiphoneno2 and
         * imei2phoneno2 go last, after saleDate, to match the constructor. Adding a field means
         * adding it at the same position in both places.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imei);
            dest.writeString(imei2);
            dest.writeString(memo);
            dest.writeString(orgId);
            dest.writeString(phoneno);
            dest.writeString(phoneno2);
            dest.writeString(rspCode);
            dest.writeString(saleDate);
            dest.writeString(imeiphoneno2);
            dest.writeString(imei2phoneno2);
        }
    }
}
