/*
 * Holds a list of dictionary entries, each with groupId, dictId, dictName and entityState strings.
 * Entries implement Android's Parcelable: writeToParcel writes the four strings in a fixed order
 * and the Parcel constructor, reached through CREATOR, reads them back in that order. Entry
 * setters return the entry for chaining. The outer list holder is not Parcelable.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class BaseDictGsonBean extends HttpResponse {



    private List<MciSaDictBean> MciSaDict;

    public List<MciSaDictBean> getMciSaDict() {
        return MciSaDict;
    }

    public void setMciSaDict(List<MciSaDictBean> MciSaDict) {
        this.MciSaDict = MciSaDict;
    }


    public static class MciSaDictBean implements Parcelable {

        private String groupId;
        private String dictId;
        private String dictName;
        private String entityState;

        /**
         * Lets an entry be created empty and filled through the chained setters, beside the Parcel
         * constructor.
         */
        public MciSaDictBean() {
        }

        public String getDictId() {
            return dictId;
        }

        public MciSaDictBean setDictId(String dictId) {
            this.dictId = dictId;
            return this;
        }

        public String getDictName() {
            return dictName;
        }

        public MciSaDictBean setDictName(String dictName) {
            this.dictName = dictName;
            return this;
        }

        public String getEntityState() {
            return entityState;
        }

        public MciSaDictBean setEntityState(String entityState) {
            this.entityState = entityState;
            return this;
        }

        public String getGroupId() {
            return groupId;
        }

        public MciSaDictBean setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }


        @Override
        public int describeContents() {
            // Zero means the parcel holds no file descriptors, which matches writing only strings.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as groupId, dictId, dictName, entityState; the Parcel constructor must read
            // in exactly this order, or a dict id would land in groupId.
            dest.writeString(this.groupId);
            dest.writeString(this.dictId);
            dest.writeString(this.dictName);
            dest.writeString(this.entityState);
        }

        protected MciSaDictBean(Parcel in) {
            this.groupId = in.readString();
            this.dictId = in.readString();
            this.dictName = in.readString();
            this.entityState = in.readString();
        }

        /**
         * Android reads this static CREATOR field to rebuild entries from a parcel; newArray only
         * allocates, leaving every slot null.
         */
        public static final Parcelable.Creator<MciSaDictBean> CREATOR = new Parcelable.Creator<MciSaDictBean>() {
            @Override
            public MciSaDictBean createFromParcel(Parcel source) {
                return new MciSaDictBean(source);
            }

            @Override
            public MciSaDictBean[] newArray(int size) {
                return new MciSaDictBean[size];
            }
        };
    }


}
