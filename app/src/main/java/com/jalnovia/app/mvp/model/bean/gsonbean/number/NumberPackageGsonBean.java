/*
 * Carries a response whose payload is one ItemListBean wrapping a list of BusinessinfoBean
 * entries. Each entry is a flat set of fourteen String fields with plain getters and setters. The
 * outer class and ItemListBean are plain holders. Only BusinessinfoBean implements Parcelable, so
 * single entries or lists of them can be written to an Android Parcel, but the two wrappers
 * cannot. An entry is flattened by writeToParcel and rebuilt by the Parcel constructor through
 * CREATOR, and both walk the fields in the same fixed order.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.number;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class NumberPackageGsonBean extends HttpResponse {

    /**
     * Null until set, and getItemList returns it unchanged, so callers must check for null before
     * reaching the businessinfo list.
     */
    private ItemListBean itemList;

    public ItemListBean getItemList() {
        return itemList;
    }

    public void setItemList(ItemListBean itemList) {
        this.itemList = itemList;
    }

    /**
     * Not Parcelable, so to carry this data across a Parcel the businessinfo list has to be
     * written rather than this wrapper.
     */
    public static class ItemListBean {
        /**
         * Null when never set, which is a different state from an empty list, so callers that
         * iterate it must handle both.
         */
        private List<BusinessinfoBean> businessinfo;

        public List<BusinessinfoBean> getBusinessinfo() {
            return businessinfo;
        }

        public void setBusinessinfo(List<BusinessinfoBean> businessinfo) {
            this.businessinfo = businessinfo;
        }

        public static class BusinessinfoBean implements Parcelable {

            private String hdbuttonurl;
            private String pictureurl2;
            private String hdbuttonpictutreurl;
            private String typecode;
            private String businessname;
            /**
             * Every field is a String, including lastupdatetime and status, so any ordering or
             * comparison of them works on text unless the caller parses the value first.
             */
            private String lastupdatetime;
            private String businesscode;
            private String cnbuttonpictureurl;
            private String packagename;
            private String pictureurl;
            private String status;
            private String cnbuttonurl;
            private String packagecode;
            private String displaypositon;

            /**
             * Leaves all fourteen fields null until the setters fill them in.
             */
            public BusinessinfoBean() {
            }

            /**
             * Reads the strings back in exactly the order writeToParcel wrote them. Parcel values
             * carry no names, so if the two orders diverge, for example by swapping hdbuttonurl
             * and pictureurl2, each field silently receives its neighbour's value and no error is
             * raised. It is protected, so outside code rebuilds entries through CREATOR.
             */
            protected BusinessinfoBean(Parcel in) {
                hdbuttonurl = in.readString();
                pictureurl2 = in.readString();
                hdbuttonpictutreurl = in.readString();
                typecode = in.readString();
                businessname = in.readString();
                lastupdatetime = in.readString();
                businesscode = in.readString();
                cnbuttonpictureurl = in.readString();
                packagename = in.readString();
                pictureurl = in.readString();
                status = in.readString();
                cnbuttonurl = in.readString();
                packagecode = in.readString();
                displaypositon = in.readString();
            }

            /**
             * Android looks up this public static field by name, as the Parcelable contract
             * requires, to rebuild one entry or to allocate a typed array when a list of entries
             * is read back.
             */
            public static final Creator<BusinessinfoBean> CREATOR = new Creator<BusinessinfoBean>() {
                @Override
                public BusinessinfoBean createFromParcel(Parcel in) {
                    return new BusinessinfoBean(in);
                }

                @Override
                public BusinessinfoBean[] newArray(int size) {
                    // Returns an array of the requested size with every slot null; the Parcel
                    // machinery fills the slots afterwards.
                    return new BusinessinfoBean[size];
                }
            };

            public String getBusinesscode() {
                return businesscode;
            }

            public String getBusinessname() {
                return businessname;
            }

            public String getCnbuttonpictureurl() {
                return cnbuttonpictureurl;
            }

            public String getCnbuttonurl() {
                return cnbuttonurl;
            }

            public String getDisplaypositon() {
                return displaypositon;
            }

            public String getHdbuttonpictutreurl() {
                return hdbuttonpictutreurl;
            }

            public String getHdbuttonurl() {
                return hdbuttonurl;
            }

            public String getLastupdatetime() {
                return lastupdatetime;
            }

            public String getPackagecode() {
                return packagecode;
            }

            public String getPackagename() {
                return packagename;
            }

            public String getPictureurl() {
                return pictureurl;
            }

            public String getPictureurl2() {
                return pictureurl2;
            }

            public String getStatus() {
                return status;
            }

            public String getTypecode() {
                return typecode;
            }

            public void setBusinesscode(String businesscode) {
                this.businesscode = businesscode;
            }

            public void setBusinessname(String businessname) {
                this.businessname = businessname;
            }

            public void setCnbuttonpictureurl(String cnbuttonpictureurl) {
                this.cnbuttonpictureurl = cnbuttonpictureurl;
            }

            public void setCnbuttonurl(String cnbuttonurl) {
                this.cnbuttonurl = cnbuttonurl;
            }

            public void setDisplaypositon(String displaypositon) {
                this.displaypositon = displaypositon;
            }

            public void setHdbuttonpictutreurl(String hdbuttonpictutreurl) {
                this.hdbuttonpictutreurl = hdbuttonpictutreurl;
            }

            public void setHdbuttonurl(String hdbuttonurl) {
                this.hdbuttonurl = hdbuttonurl;
            }

            public void setLastupdatetime(String lastupdatetime) {
                this.lastupdatetime = lastupdatetime;
            }

            public void setPackagecode(String packagecode) {
                this.packagecode = packagecode;
            }

            public void setPackagename(String packagename) {
                this.packagename = packagename;
            }

            public void setPictureurl(String pictureurl) {
                this.pictureurl = pictureurl;
            }

            public void setPictureurl2(String pictureurl2) {
                this.pictureurl2 = pictureurl2;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTypecode(String typecode) {
                this.typecode = typecode;
            }

            @Override
            public int describeContents() {
                // Zero because none of the fields holds a file descriptor; all content is plain
                // strings.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(hdbuttonurl);
                dest.writeString(pictureurl2);
                dest.writeString(hdbuttonpictutreurl);
                dest.writeString(typecode);
                dest.writeString(businessname);
                dest.writeString(lastupdatetime);
                dest.writeString(businesscode);
                dest.writeString(cnbuttonpictureurl);
                dest.writeString(packagename);
                dest.writeString(pictureurl);
                dest.writeString(status);
                dest.writeString(cnbuttonurl);
                dest.writeString(packagecode);
                dest.writeString(displaypositon);
            }
        }
    }
}
