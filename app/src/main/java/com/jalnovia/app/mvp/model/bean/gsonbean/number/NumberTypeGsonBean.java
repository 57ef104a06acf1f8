/*
 * Carries a response holding a flat list of ItemlistBean entries, each made of ten String fields
 * with getters and setters. ItemlistBean implements Parcelable. writeToParcel flattens the fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order, so an entry survives a round trip through an Android Parcel. The outer class itself
 * is not Parcelable, so only the list or its entries can be parcelled.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.number;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class NumberTypeGsonBean extends HttpResponse {

    /**
     * Null until set; nothing here checks its elements for null or duplicates.
     */
    private List<ItemlistBean> itemlist;

    public List<ItemlistBean> getItemlist() {
        return itemlist;
    }

    public void setItemlist(List<ItemlistBean> itemlist) {
        this.itemlist = itemlist;
    }

    public static class ItemlistBean implements Parcelable {
        private String status;
        private String channel;
        private String updatetime;
        /**
         * Like sid and updatetime, position is kept as text, so sorting by it compares strings and
         * "10" comes before "9" unless the value is parsed first.
         */
        private String position;
        private String pic;
        private String text;
        private String constraint;
        private String sid;
        private String pack;
        private String describe;

        /**
         * Leaves all ten fields null.
         */
        public ItemlistBean() {
        }

        /**
         * Must read fields in exactly the order writeToParcel writes them. Parcel data carries no
         * names, so reordering either side shifts values into the wrong fields without any error.
         */
        protected ItemlistBean(Parcel in) {
            status = in.readString();
            channel = in.readString();
            updatetime = in.readString();
            position = in.readString();
            pic = in.readString();
            text = in.readString();
            constraint = in.readString();
            sid = in.readString();
            pack = in.readString();
            describe = in.readString();
        }

        /**
         * Required by Parcelable: Android finds this static field by name when unmarshalling an
         * entry or allocating a typed array of entries.
         */
        public static final Creator<ItemlistBean> CREATOR = new Creator<ItemlistBean>() {
            @Override
            public ItemlistBean createFromParcel(Parcel in) {
                return new ItemlistBean(in);
            }

            @Override
            public ItemlistBean[] newArray(int size) {
                return new ItemlistBean[size];
            }
        };

        public String getChannel() {
            return channel;
        }

        public String getConstraint() {
            return constraint;
        }

        public String getDescribe() {
            return describe;
        }

        public String getPack() {
            return pack;
        }

        public String getPic() {
            return pic;
        }

        public String getPosition() {
            return position;
        }

        public String getSid() {
            return sid;
        }

        public String getStatus() {
            return status;
        }

        public String getText() {
            return text;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setConstraint(String constraint) {
            this.constraint = constraint;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setPack(String pack) {
            this.pack = pack;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        @Override
        public int describeContents() {
            // Zero because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(status);
            dest.writeString(channel);
            dest.writeString(updatetime);
            dest.writeString(position);
            dest.writeString(pic);
            dest.writeString(text);
            dest.writeString(constraint);
            dest.writeString(sid);
            dest.writeString(pack);
            dest.writeString(describe);
        }
    }
}
