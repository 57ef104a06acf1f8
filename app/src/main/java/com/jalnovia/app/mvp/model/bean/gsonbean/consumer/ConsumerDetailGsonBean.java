/*
 * Carries one consumer's details as a response object: a ClientBean plus a separate list of group
 * strings, each reached through plain getters and setters. ClientBean can also be written into an
 * Android Parcel and rebuilt from one. writeToParcel and CREATOR.createFromParcel walk the same
 * twelve fields in the same order, and that shared order is the only thing that lines them up. The
 * outer group list is not written to the parcel, so only what sits inside ClientBean survives that
 * trip.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.consumer;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class ConsumerDetailGsonBean extends HttpResponse {

    private ClientBean client;
    /**
     * This list is held apart from ClientBean's own group field; setting one leaves the other
     * unchanged.
     */
    private List<String> group;

    public ClientBean getClient() {
        return client;
    }

    public List<String> getGroup() {
        return group;
    }

    public void setClient(ClientBean client) {
        this.client = client;
    }

    public void setGroup(List<String> group) {
        this.group = group;
    }

    public static class ClientBean implements Parcelable {

        private int isaccepre;
        /**
         * Boxed, unlike the int fields, so an absent value stays null instead of reading 0;
         * unboxing a null getSex() result into an int throws NullPointerException.
         */
        private Integer sex;
        private int isphopre;
        private int clientid;
        private String number;
        private String name;
        private int storeid;
        private int ismobpre;
        private String picture;
        private String entityState;
        private String comment;
        private List<String> group;

        public int getClientid() {
            return clientid;
        }

        public String getComment() {
            return comment;
        }

        public String getEntityState() {
            return entityState;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that adds to it changes this
         * bean.
         */
        public List<String> getGroup() {
            return group;
        }

        public int getIsaccepre() {
            return isaccepre;
        }

        public int getIsmobpre() {
            return ismobpre;
        }

        public int getIsphopre() {
            return isphopre;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getPicture() {
            return picture;
        }

        public Integer getSex() {
            return sex;
        }

        public int getStoreid() {
            return storeid;
        }

        public void setClientid(int clientid) {
            this.clientid = clientid;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setEntityState(String entityState) {
            this.entityState = entityState;
        }

        public void setGroup(List<String> group) {
            this.group = group;
        }

        public void setIsaccepre(int isaccepre) {
            this.isaccepre = isaccepre;
        }

        public void setIsmobpre(int ismobpre) {
            this.ismobpre = ismobpre;
        }

        public void setIsphopre(int isphopre) {
            this.isphopre = isphopre;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setSex(Integer sex) {
            this.sex = sex;
        }

        public void setStoreid(int storeid) {
            this.storeid = storeid;
        }

        @Override
        public int describeContents() {
            // Zero says the parcel holds no file descriptors, which fits, since only ints,
            // strings, a boxed Integer and a list are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The writes below must match the reads in createFromParcel one for one. Moving,
            // adding or dropping one write without the matching read shifts every later value, so
            // a readString could land on bytes that writeInt wrote.
            dest.writeInt(isaccepre);
            // writeValue also records a null sex, and readValue gives it back as null.
            dest.writeValue(sex);
            dest.writeInt(isphopre);
            dest.writeInt(clientid);
            dest.writeString(number);
            dest.writeString(name);
            dest.writeInt(storeid);
            dest.writeInt(ismobpre);
            dest.writeString(picture);
            dest.writeString(entityState);
            dest.writeString(comment);
            // writeList records each element with its type, and readArrayList rebuilds the list
            // using the String class loader; a null list is written as null and read back as null.
            dest.writeList(group);
        }

        /**
         * Android finds this public static final field by the name CREATOR when rebuilding a
         * ClientBean from a Parcel; it fills a new bean made by the no-argument constructor.
         */
        public static final Creator<ClientBean> CREATOR = new Creator<ClientBean>() {
            @Override
            public ClientBean createFromParcel(Parcel source) {
                ClientBean clientBean = new ClientBean();
                clientBean.isaccepre = source.readInt();
                clientBean.sex = (Integer) source.readValue(Integer.class.getClassLoader());
                clientBean.isphopre = source.readInt();
                clientBean.clientid = source.readInt();
                clientBean.number = source.readString();
                clientBean.name = source.readString();
                clientBean.storeid = source.readInt();
                clientBean.ismobpre = source.readInt();
                clientBean.picture = source.readString();
                clientBean.entityState = source.readString();
                clientBean.comment = source.readString();
                clientBean.group = source.readArrayList(String.class.getClassLoader());
                return clientBean;
            }

            @Override
            public ClientBean[] newArray(int size) {
                // Gives a typed array of the requested size with every slot null, for when
                // ClientBean objects travel as an array.
                return new ClientBean[size];
            }
        };
    }
}
