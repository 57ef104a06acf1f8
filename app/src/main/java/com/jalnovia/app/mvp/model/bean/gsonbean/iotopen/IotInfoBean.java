/*
 * Carries result fields between Android components as a Parcelable: eight strings plus two lists
 * of nested Parcelable entries, OpenPkgBean and AttachBean. writeToParcel writes the fields in a
 * fixed order. The protected Parcel constructor, reached through CREATOR, reads them back in that
 * same order, then rebuilds each list with the nested type's own CREATOR. The three classes follow
 * one pattern, so a new field in any of them must be added at matching positions in both its
 * writeToParcel and its Parcel constructor. It is not an HttpResponse subclass; callers fill it
 * through setters.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.iotopen;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *
 *      ******实 体 类******
 * 开户结果和业务订购结果
 *
 */

public class IotInfoBean implements android.os.Parcelable{

    /**
     * The declaration order of these String fields does not affect parceling; only the write and
     * read order does.
     */
    private String contractNum;
    private String iccid;
    private String imsi;
    private String crmOrderId;
    private String resultTips;
    private String resultCode;
    private String iotOrderId;
    private String selectedNum;

    public String getSelectedNum() {
        return selectedNum;
    }

    public void setSelectedNum(String selectedNum) {
        this.selectedNum = selectedNum;
    }

    public List<OpenPkgBean> getOpenPkgBeanList() {
        return openPkgBeanList;
    }

    public void setOpenPkgBeanList(List<OpenPkgBean> openPkgBeanList) {
        this.openPkgBeanList = openPkgBeanList;
    }

    public List<AttachBean> getAttachBeanList() {
        return attachBeanList;
    }

    public void setAttachBeanList(List<AttachBean> attachBeanList) {
        this.attachBeanList = attachBeanList;
    }

    /**
     * Either list may be null. writeTypedList writes a null list as a marker and
     * createTypedArrayList turns it back into null, so null survives a round trip.
     */
    private List<OpenPkgBean> openPkgBeanList;
    private List<AttachBean> attachBeanList;

    public String getContractNum() {
        return contractNum;
    }

    public void setIotOrderId(String iotOrderId) {
        this.iotOrderId = iotOrderId;
    }

    public String getIccid() {
        return iccid;
    }

    public String getImsi() {
        return imsi;
    }

    public String getCrmOrderId() {
        return crmOrderId;
    }

    public String getResultTips() {
        return resultTips;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setContractNum(String contractNum) {
        this.contractNum = contractNum;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setCrmOrderId(String crmOrderId) {
        this.crmOrderId = crmOrderId;
    }

    public void setResultTips(String resultTips) {
        this.resultTips = resultTips;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is selectedNum, contractNum, iccid, imsi, crmOrderId, iotOrderId,
        // resultTips, resultCode, then the two lists. The Parcel constructor must read in exactly
        // this order.
        dest.writeString(this.selectedNum);
        dest.writeString(this.contractNum);
        dest.writeString(this.iccid);
        dest.writeString(this.imsi);
        dest.writeString(this.crmOrderId);
        // iotOrderId is written sixth, between crmOrderId and resultTips. Moving it on one side
        // only would shift every later String by one slot.
        dest.writeString(this.iotOrderId);
        dest.writeString(this.resultTips);
        dest.writeString(this.resultCode);
        // Lists go last, openPkgBeanList before attachBeanList, because the reader rebuilds them
        // with OpenPkgBean.CREATOR and then AttachBean.CREATOR. Swapping one side would feed
        // AttachBean data into OpenPkgBean's constructor.
        dest.writeTypedList(this.openPkgBeanList);
        dest.writeTypedList(this.attachBeanList);
    }

    /**
     * No-arg constructor for building the object by hand; every field starts null.
     */
    public IotInfoBean() {
    }

    /**
     * Protected, so only CREATOR, subclasses and same-package code build from a Parcel. It reads
     * in the same sequence writeToParcel wrote.
     */
    protected IotInfoBean(Parcel in) {
        this.selectedNum = in.readString();
        this.contractNum = in.readString();
        this.iccid = in.readString();
        this.imsi = in.readString();
        this.crmOrderId = in.readString();
        this.iotOrderId = in.readString();
        this.resultTips = in.readString();
        this.resultCode = in.readString();
        // Each element is built by the nested CREATOR, which calls that class's own Parcel
        // constructor.
        this.openPkgBeanList = in.createTypedArrayList(OpenPkgBean.CREATOR);
        this.attachBeanList = in.createTypedArrayList(AttachBean.CREATOR);
    }

    /**
     * Android looks up this static field by name to recreate the object, so it must stay public
     * static final and be named CREATOR.
     */
    public static final Parcelable.Creator<IotInfoBean> CREATOR = new Parcelable.Creator<IotInfoBean>() {
        @Override
        public IotInfoBean createFromParcel(Parcel source) {
            return new IotInfoBean(source);
        }

        @Override
        public IotInfoBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the platform to fill.
            return new IotInfoBean[size];
        }
    };

    /**
     * One package entry inside the result. Its five strings are parceled in the order sid, prodId,
     * prodName, imei, sysType.
     */
    public static class OpenPkgBean implements android.os.Parcelable{
        /**
         * sid : 99999999
         * prodId : 9999999999
         * prodName : T卡用户
         * imei :
         * sysType : H
         */

        private String sid;
        private String prodId;
        private String prodName;
        private String imei;
        private String sysType;

        public String getSid() {
            return sid;
        }

        public String getProdId() {
            return prodId;
        }

        public String getProdName() {
            return prodName;
        }

        public String getImei() {
            return imei;
        }

        public String getSysType() {
            return sysType;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setProdId(String prodId) {
            this.prodId = prodId;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setSysType(String sysType) {
            this.sysType = sysType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.sid);
            dest.writeString(this.prodId);
            dest.writeString(this.prodName);
            dest.writeString(this.imei);
            dest.writeString(this.sysType);
        }

        public OpenPkgBean() {
        }

        /**
         * Reads the five strings in the same order writeToParcel writes them; a mismatch would
         * swap values silently, because all are Strings.
         */
        protected OpenPkgBean(Parcel in) {
            this.sid = in.readString();
            this.prodId = in.readString();
            this.prodName = in.readString();
            this.imei = in.readString();
            this.sysType = in.readString();
        }

        /**
         * Used by IotInfoBean's createTypedArrayList call, so renaming or removing it breaks the
         * outer class's read.
         */
        public static final Parcelable.Creator<OpenPkgBean> CREATOR = new Parcelable.Creator<OpenPkgBean>() {
            @Override
            public OpenPkgBean createFromParcel(Parcel source) {
                return new OpenPkgBean(source);
            }

            @Override
            public OpenPkgBean[] newArray(int size) {
                return new OpenPkgBean[size];
            }
        };
    }

    /**
     * Three-string entry parceled in the order prodId, imei, sid. This differs from OpenPkgBean,
     * which puts sid first, so each class's read must follow its own write.
     */
    public static class AttachBean implements android.os.Parcelable{
        /**
         * prodId : 90000006
         * imei :
         * sid : 21000000
         */

        private String prodId;
        private String imei;
        private String sid;

        public String getProdId() {
            return prodId;
        }

        public String getImei() {
            return imei;
        }

        public String getSid() {
            return sid;
        }

        public void setProdId(String prodId) {
            this.prodId = prodId;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.prodId);
            dest.writeString(this.imei);
            dest.writeString(this.sid);
        }

        public AttachBean() {
        }

        protected AttachBean(Parcel in) {
            this.prodId = in.readString();
            this.imei = in.readString();
            this.sid = in.readString();
        }

        /**
         * Supplies AttachBean instances when the outer class rebuilds attachBeanList.
         */
        public static final Parcelable.Creator<AttachBean> CREATOR = new Parcelable.Creator<AttachBean>() {
            @Override
            public AttachBean createFromParcel(Parcel source) {
                return new AttachBean(source);
            }

            @Override
            public AttachBean[] newArray(int size) {
                return new AttachBean[size];
            }
        };
    }

    /**
     * Reads the same iotOrderId field that writeToParcel sends sixth.
     */
    public String getIotOrderId() {
        return iotOrderId;
    }
}
