/*
 * Response model for a list of comeback entries, where each ListBean is Parcelable so it can be
 * passed between Android components. writeToParcel and the protected Parcel constructor must
 * handle the same five fields in the same order, and CREATOR connects that constructor to the
 * Parcelable machinery.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.comeback;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class ComebackListGsonBean extends HttpResponse {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Parcelable {

        private Integer state;

        private String hidePhone;

        private String timeString;

        private String phone;

        private Integer touchState;

        /**
         * Needed because declaring the Parcel constructor below removes the implicit default
         * constructor.
         */
        public ListBean() {}

        /**
         * Returns an int, with -1 for a null state; setState takes an int, so the setter cannot
         * put the state back to null.
         */
        public int getState() {
            return state == null ? -1 : state;
        }

        public String getHidePhone() {
            return hidePhone;
        }

        public String getTimeString() {
            return timeString;
        }

        public String getPhone() {
            return phone;
        }

        public int getTouchState() {
            return touchState == null ? -1 : touchState;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setHidePhone(String hidePhone) {
            this.hidePhone = hidePhone;
        }

        public void setTimeString(String timeString) {
            this.timeString = timeString;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setTouchState(int touchState) {
            this.touchState = touchState;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue is used for the Integer fields so that a null state or touch state is
            // written out and read back as null.
            dest.writeValue(this.state);
            dest.writeString(this.hidePhone);
            dest.writeString(this.timeString);
            dest.writeString(this.phone);
            dest.writeValue(this.touchState);
        }

        /**
         * Reads state, hidePhone, timeString, phone and touchState in the order they were written;
         * reordering either side would shift values into the wrong fields.
         */
        protected ListBean(Parcel in) {
            this.state = (Integer) in.readValue(Integer.class.getClassLoader());
            this.hidePhone = in.readString();
            this.timeString = in.readString();
            this.phone = in.readString();
            this.touchState = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        /**
         * Parcelable requires a static field named CREATOR; newArray only allocates the array and
         * leaves every slot null.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
