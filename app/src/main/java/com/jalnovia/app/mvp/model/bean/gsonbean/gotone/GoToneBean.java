/*
 * Holds phone, sim, imsi, package, order and payment strings, a password string, three single
 * TXFABean entries and a TXFABean list. It implements Parcelable so the object can pass between
 * Android components: writeToParcel writes all twenty fields, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same order. setPhone_num is the one setter with a side
 * effect, because it also hands the number to PreferenceStore. TXFABean repeats the same Parcel
 * pattern for four strings.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.gotone;

import android.os.Parcel;
import android.os.Parcelable;

import app.framework.base.util.PreferenceStore;

import java.util.List;

public class GoToneBean implements Parcelable {

    /**
     * Kept in this field and also in PreferenceStore, but only setPhone_num writes the store.
     * After unparceling the two can differ, because the Parcel constructor assigns the field
     * directly.
     */
    private String phone_num;
    private String phone_money;
    private String sim;
    private String imsi;
    private String package_id;
    private String package_name;
    private String detailInfo;
    private String into_type;
    private String orderId; // 订单id
    private String orderFee; // 订单费用
    private String payType; // 支付方式
    private String remark; // 备注
    private String mciOrderId;
    /**
     * A String here, while GotoneAccountOpenGsonBean holds the same name as a Boolean, so the
     * value has to be converted when moved between the two.
     */
    private String onlinePaymentSwitch;
    private String billName;
    /**
     * 密码
     */
    private String phone_password;

    /**
     * Three single TXFABean slots plus a list, each written and read separately in the Parcel; any
     * of them may be null.
     */
    private TXFABean TXFABean1;
    private TXFABean TXFABean2;
    private TXFABean TXFABean3;
    private List<TXFABean> TXFABean4;

    public String getBillName() {
        return billName;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    public String getImsi() {
        return imsi;
    }

    public String getInto_type() {
        return into_type;
    }

    public String getMciOrderId() {
        return mciOrderId;
    }

    public String getOnlinePaymentSwitch() {
        return onlinePaymentSwitch;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackage_id() {
        return package_id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getPayType() {
        return payType;
    }

    public String getPhone_money() {
        return phone_money;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public String getPhone_password() {
        return phone_password;
    }

    public String getRemark() {
        return remark;
    }

    public String getSim() {
        return sim;
    }

    public TXFABean getTXFABean1() {
        return TXFABean1;
    }

    public TXFABean getTXFABean2() {
        return TXFABean2;
    }

    public TXFABean getTXFABean3() {
        return TXFABean3;
    }

    public List<TXFABean> getTXFABean4() {
        return TXFABean4;
    }

    public void setBillName(String billName) {
        this.billName = billName;
    }

    public void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setInto_type(String into_type) {
        this.into_type = into_type;
    }

    public void setMciOrderId(String mciOrderId) {
        this.mciOrderId = mciOrderId;
    }

    public void setOnlinePaymentSwitch(String onlinePaymentSwitch) {
        this.onlinePaymentSwitch = onlinePaymentSwitch;
    }

    public void setOrderFee(String orderFee) {
        this.orderFee = orderFee;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPhone_money(String phone_money) {
        this.phone_money = phone_money;
    }

    public void setPhone_num(String phone_num) {
        // The store write happens on every call, before the field changes, and it happens for null
        // too. Objects built through the Parcel constructor skip it.
        PreferenceStore.getInstance().putString("SP_REAL_NAME_INFO",
                "KEY_SP_TEL_CURRENT_USER", phone_num);
        this.phone_num = phone_num;
    }

    public void setPhone_password(String phone_password) {
        this.phone_password = phone_password;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public void setTXFABean1(TXFABean TXFABean1) {
        this.TXFABean1 = TXFABean1;
    }

    public void setTXFABean2(TXFABean TXFABean2) {
        this.TXFABean2 = TXFABean2;
    }

    public void setTXFABean3(TXFABean TXFABean3) {
        this.TXFABean3 = TXFABean3;
    }

    public void setTXFABean4(List<TXFABean> TXFABean4) {
        this.TXFABean4 = TXFABean4;
    }

    public GoToneBean() {
    }

    /**
     * Reads must follow the exact order of writeToParcel, because Parcel data carries no names. A
     * new field needs a read and a write at the same position in both methods, or every later
     * value shifts by one.
     */
    protected GoToneBean(Parcel in) {
        phone_num = in.readString();
        phone_money = in.readString();
        sim = in.readString();
        imsi = in.readString();
        package_id = in.readString();
        package_name = in.readString();
        detailInfo = in.readString();
        into_type = in.readString();
        // Uses TXFABean's class loader so the nested type can be found. A null written by
        // writeParcelable reads back as null.
        TXFABean1 = in.readParcelable(TXFABean.class.getClassLoader());
        TXFABean2 = in.readParcelable(TXFABean.class.getClassLoader());
        TXFABean3 = in.readParcelable(TXFABean.class.getClassLoader());
        // Pairs with writeTypedList and rebuilds each element through TXFABean.CREATOR. A null
        // list comes back as null.
        TXFABean4 = in.createTypedArrayList(TXFABean.CREATOR);
        phone_password = in.readString();
        orderId = in.readString();
        orderFee = in.readString();
        payType = in.readString();
        remark = in.readString();
        mciOrderId = in.readString();
        onlinePaymentSwitch = in.readString();
        billName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone_num);
        dest.writeString(phone_money);
        dest.writeString(sim);
        dest.writeString(imsi);
        dest.writeString(package_id);
        dest.writeString(package_name);
        dest.writeString(detailInfo);
        dest.writeString(into_type);
        dest.writeParcelable(TXFABean1, flags);
        dest.writeParcelable(TXFABean2, flags);
        dest.writeParcelable(TXFABean3, flags);
        // writeTypedList stores no class name per element, which is why the read side has to
        // supply TXFABean.CREATOR itself.
        dest.writeTypedList(TXFABean4);
        dest.writeString(phone_password);
        dest.writeString(orderId);
        dest.writeString(orderFee);
        dest.writeString(payType);
        dest.writeString(remark);
        dest.writeString(mciOrderId);
        dest.writeString(onlinePaymentSwitch);
        dest.writeString(billName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild objects, and createFromParcel delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<GoToneBean> CREATOR = new Creator<GoToneBean>() {
        @Override
        public GoToneBean createFromParcel(Parcel in) {
            return new GoToneBean(in);
        }

        @Override
        public GoToneBean[] newArray(int size) {
            return new GoToneBean[size];
        }
    };

    /**
     * Nested entry of four strings, parcelled in the order prodId, prodName, effType, detailInfo.
     * It has no no-argument constructor, so callers use the four-argument one.
     */
    public static class TXFABean implements Parcelable {

        private String prodId;
        private String prodName;
        private String effType;
        private String detailInfo;

        public TXFABean(String prodId, String prodName, String effType, String detailInfo) {
            this.prodId = prodId;
            this.prodName = prodName;
            this.effType = effType;
            this.detailInfo = detailInfo;
        }

        public String getDetailInfo() {
            return detailInfo;
        }

        public String getEffType() {
            return effType;
        }

        public String getProdId() {
            return prodId;
        }

        public String getProdName() {
            return prodName;
        }

        public void setDetailInfo(String detailInfo) {
            this.detailInfo = detailInfo;
        }

        public void setEffType(String effType) {
            this.effType = effType;
        }

        public void setProdId(String prodId) {
            this.prodId = prodId;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        /**
         * Reads in the same order that writeToParcel below writes.
         */
        protected TXFABean(Parcel in) {
            prodId = in.readString();
            prodName = in.readString();
            effType = in.readString();
            detailInfo = in.readString();
        }

        /**
         * The outer class reaches it both through readParcelable and directly in
         * createTypedArrayList.
         */
        public static final Creator<TXFABean> CREATOR = new Creator<TXFABean>() {
            @Override
            public TXFABean createFromParcel(Parcel in) {
                return new TXFABean(in);
            }

            @Override
            public TXFABean[] newArray(int size) {
                return new TXFABean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(prodId);
            dest.writeString(prodName);
            dest.writeString(effType);
            dest.writeString(detailInfo);
        }
    }
}
