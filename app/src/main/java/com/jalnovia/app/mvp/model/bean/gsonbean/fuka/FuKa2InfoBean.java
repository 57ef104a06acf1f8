/*
 * Bundles a main number, an order flag and secondary members so they can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must stay in step: both
 * handle mobile_no, isOrder, secMembers and then secMemberBean, in that order, and SecMemberBean
 * writes and reads its five strings in one fixed order too. Adding, removing or reordering a field
 * on only one side shifts every later read and corrupts the rebuilt object.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.fuka;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FuKa2InfoBean implements Parcelable{

    private boolean isOrder;
    private String mobile_no;
    private SecMemberBean secMemberBean;

    private List<SecMemberBean> secMembers;

    protected FuKa2InfoBean(Parcel in) {
        mobile_no = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        isOrder = in.readByte() != 0;
        // Rebuilds the list through SecMemberBean.CREATOR. A null list written by writeTypedList
        // comes back as null, not as an empty list.
        secMembers=in.createTypedArrayList(SecMemberBean.CREATOR);
        // Uses SecMemberBean's class loader so the nested Parcelable's class can be resolved when
        // read. This read must stay last to match writeToParcel.
        secMemberBean=in.readParcelable(SecMemberBean.class.getClassLoader());
    }

    public static final Creator<FuKa2InfoBean> CREATOR = new Creator<FuKa2InfoBean>() {
        @Override
        public FuKa2InfoBean createFromParcel(Parcel in) {
            return new FuKa2InfoBean(in);
        }

        @Override
        public FuKa2InfoBean[] newArray(int size) {
            return new FuKa2InfoBean[size];
        }
    };

    /**
     * Empty constructor for building the bean in code; every field starts as null or false.
     */
    public FuKa2InfoBean(){

    }


    public boolean isOrder() {
        return isOrder;
    }

    public void setOrder(boolean order) {
        isOrder = order;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public SecMemberBean getSecMemberBean() {
        return secMemberBean;
    }

    public void setSecMemberBean(SecMemberBean secMemberBean) {
        this.secMemberBean = secMemberBean;
    }


    public List<SecMemberBean> getSecMembers() {
        return secMembers;
    }

    public void setSecMembers(List<SecMemberBean> secMembers) {
        this.secMembers = secMembers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mobile_no);
        dest.writeByte((byte) (isOrder ? 1 : 0));
        dest.writeTypedList(secMembers);
        // writeParcelable records the class name before the data, which is why the read side needs
        // a class loader. A null secMemberBean is written and read back as null.
        dest.writeParcelable(secMemberBean, flags);
    }

    /**
     * One secondary member. The Parcel constructor and writeToParcel both use the order
     * mobileNumber, fee, type, prodid, prodstatus, which is also the parameter order of the
     * five-argument constructor.
     */
    public static class SecMemberBean implements Parcelable {

        private String fee;
        private String mobileNumber;
        private String type;
        private String prodid;
        private String prodstatus;

        protected SecMemberBean(Parcel in) {
            mobileNumber = in.readString();
            fee = in.readString();
            type = in.readString();
            prodid=in.readString();
            prodstatus=in.readString();
        }

        public static final Creator<SecMemberBean> CREATOR = new Creator<SecMemberBean>() {
            @Override
            public SecMemberBean createFromParcel(Parcel in) {
                return new SecMemberBean(in);
            }

            @Override
            public SecMemberBean[] newArray(int size) {
                return new SecMemberBean[size];
            }
        };

        public String getProdid() {
            return prodid;
        }

        public void setProdid(String prodid) {
            this.prodid = prodid;
        }

        public String getProdstatus() {
            return prodstatus;
        }

        public void setProdstatus(String prodstatus) {
            this.prodstatus = prodstatus;
        }



        public SecMemberBean(){

        }

        public SecMemberBean(String mobileNumber, String fee, String type, String prodid, String prodstatus){

            this.mobileNumber=mobileNumber;
            this.fee=fee;
            this.type=type;
            this.prodid=prodid;
            this.prodstatus=prodstatus;

        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
           dest.writeString(mobileNumber);
            dest.writeString(fee);
            dest.writeString(type);
            dest.writeString(prodid);
            dest.writeString(prodstatus);
        }
    }
}
