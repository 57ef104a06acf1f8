/*
 * Carries a list of address entries on a response type. The outer class holds the list, and each
 * ListOrderAddressInforBean entry implements Parcelable, so a single address can be written into
 * an Android Parcel and rebuilt from it. writeToParcel and CREATOR.createFromParcel must touch the
 * eight fields in the same order, because a Parcel is read back by position.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.ordering;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * @Description:我的地址信息bean
 */

public class OrderAddressListGsonBean extends HttpResponse{


    /**
     * Null until set, so a caller iterating it must handle both null and an empty list.
     */
    private List<ListOrderAddressInforBean> listOrderAddressInfor;

    public List<ListOrderAddressInforBean> getListOrderAddressInfor() {
        return listOrderAddressInfor;
    }

    public void setListOrderAddressInfor(List<ListOrderAddressInforBean> listOrderAddressInfor) {
        this.listOrderAddressInfor = listOrderAddressInfor;
    }

    public static class ListOrderAddressInforBean implements Parcelable{

        /**
         * An int, so an entry never given an id reads 0. It is written first with writeInt and
         * read first with readInt.
         */
        private int busioId;
        /**
         * Held as a String, not a boolean, so whether an entry is the default is decided by
         * comparing this text wherever it is read.
         */
        private String defaultAddr;
        private String entityState;
        private String oprCode;
        private String receiver;
        private String receiverNum;
        private String shipAddress;
        private String state;

        public int getBusioId() {
            return busioId;
        }

        public String getDefaultAddr() {
            return defaultAddr;
        }

        public String getEntityState() {
            return entityState;
        }

        public String getOprCode() {
            return oprCode;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getReceiverNum() {
            return receiverNum;
        }

        public String getShipAddress() {
            return shipAddress;
        }

        public String getState() {
            return state;
        }

        public void setBusioId(int busioId) {
            this.busioId = busioId;
        }

        public void setDefaultAddr(String defaultAddr) {
            this.defaultAddr = defaultAddr;
        }

        public void setEntityState(String entityState) {
            this.entityState = entityState;
        }

        public void setOprCode(String oprCode) {
            this.oprCode = oprCode;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public void setReceiverNum(String receiverNum) {
            this.receiverNum = receiverNum;
        }

        public void setShipAddress(String shipAddress) {
            this.shipAddress = shipAddress;
        }

        public void setState(String state) {
            this.state = state;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor, which is the only case the
            // Parcelable contract asks to flag.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Write order is busioId, defaultAddr, entityState, oprCode, receiver, receiverNum,
            // shipAddress, state. Inserting a field here without the same change in
            // createFromParcel shifts every later read by one slot. The flags argument i is not
            // used.
            parcel.writeInt(busioId);
            parcel.writeString(defaultAddr);
            parcel.writeString(entityState);
            parcel.writeString(oprCode);
            parcel.writeString(receiver);
            parcel.writeString(receiverNum);
            parcel.writeString(shipAddress);
            parcel.writeString(state);
        }

        /**
         * Parcelable requires this public static final field named CREATOR. createFromParcel
         * builds an empty entry and assigns the fields directly in write order; Parcel.readString
         * returns null for a string written as null.
         */
        public static final Creator<ListOrderAddressInforBean> CREATOR = new Creator<ListOrderAddressInforBean>() {
            public ListOrderAddressInforBean createFromParcel(Parcel source) {
                ListOrderAddressInforBean mlistOrderAddressInforBean = new ListOrderAddressInforBean();
                mlistOrderAddressInforBean.busioId = source.readInt();
                mlistOrderAddressInforBean.defaultAddr = source.readString();
                mlistOrderAddressInforBean.entityState = source.readString();
                mlistOrderAddressInforBean.oprCode = source.readString();
                mlistOrderAddressInforBean.receiver = source.readString();
                mlistOrderAddressInforBean.receiverNum = source.readString();
                mlistOrderAddressInforBean.shipAddress = source.readString();
                mlistOrderAddressInforBean.state = source.readString();
                return mlistOrderAddressInforBean;
            }
            // Only allocates an array of the requested size, and its slots start null.
            public ListOrderAddressInforBean[] newArray(int size) {
                return new ListOrderAddressInforBean[size];
            }
        };
    }
}
