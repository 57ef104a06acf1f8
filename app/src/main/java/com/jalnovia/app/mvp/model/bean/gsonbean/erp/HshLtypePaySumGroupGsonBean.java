/*
 * Holds a list of rows, each with seven text fields including ltype, and makes both the response
 * and its rows Parcelable so they can be written to and rebuilt from an Android Parcel. The outer
 * writeToParcel writes only the list, Android writes each row through the row's own writeToParcel,
 * and the Parcel constructors read them back; the row's write and read sequences must stay
 * identical.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.erp;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.jaf.nohttp.HttpResponse;

import java.util.ArrayList;
import java.util.List;

public class HshLtypePaySumGroupGsonBean extends HttpResponse implements Parcelable {


    private List<TservinfovalueBean> tservinfovalue;

    /**
     * Explicit no-argument constructor; once the Parcel constructor exists Java adds none, so this
     * keeps new HshLtypePaySumGroupGsonBean() and setter-based filling possible.
     */
    public HshLtypePaySumGroupGsonBean() {
    }

    public List<TservinfovalueBean> getTservinfovalue() {
        return tservinfovalue;
    }

    public void setTservinfovalue(List<TservinfovalueBean> tservinfovalue) {
        this.tservinfovalue = tservinfovalue;
    }

    public static class TservinfovalueBean implements Parcelable {
        private String ltype;
        private String succeed;
        private String succerate;
        private String amount;
        private String paystatus;
        private String totality;
        private String fail;

        public TservinfovalueBean() {
        }

        /**
         * Reads in the order writeToParcel writes: succeed, succerate, ltype, amount, paystatus,
         * totality, fail, not declaration order. Changing one side alone shifts values, e.g.
         * reading ltype first would give it the succeed text.
         */
        protected TservinfovalueBean(Parcel in) {
            succeed = in.readString();
            succerate = in.readString();
            ltype = in.readString();
            amount = in.readString();
            paystatus = in.readString();
            totality = in.readString();
            fail = in.readString();
        }

        /**
         * Android looks this field up by name to rebuild rows; newArray returns a sized array with
         * every slot null.
         */
        public static final Creator<TservinfovalueBean> CREATOR = new Creator<TservinfovalueBean>() {
            @Override
            public TservinfovalueBean createFromParcel(Parcel in) {
                return new TservinfovalueBean(in);
            }

            @Override
            public TservinfovalueBean[] newArray(int size) {
                return new TservinfovalueBean[size];
            }
        };

        public String getLtype() {
            return ltype;
        }

        public void setLtype(String ltype) {
            this.ltype = ltype;
        }

        public String getSucceed() {
            return succeed;
        }

        public void setSucceed(String succeed) {
            this.succeed = succeed;
        }

        public String getSuccerate() {
            return succerate;
        }

        public void setSuccerate(String succerate) {
            this.succerate = succerate;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPaystatus() {
            return paystatus;
        }

        public void setPaystatus(String paystatus) {
            this.paystatus = paystatus;
        }

        public String getTotality() {
            return totality;
        }

        public void setTotality(String totality) {
            this.totality = totality;
        }

        public String getFail() {
            return fail;
        }

        public void setFail(String fail) {
            this.fail = fail;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(succeed);
            dest.writeString(succerate);
            dest.writeString(ltype);
            dest.writeString(amount);
            dest.writeString(paystatus);
            dest.writeString(totality);
            dest.writeString(fail);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes the count, then each row's class name and its writeToParcel output;
        // anything held by the HttpResponse superclass is not written here, so the Parcel
        // constructor does not restore it.
        dest.writeList(tservinfovalue);
    }

    protected HshLtypePaySumGroupGsonBean(Parcel in) {
        // Starts from a fresh ArrayList, so a restored object has a non-null list; the row class
        // loader lets Parcel load the row class named in the data.
        tservinfovalue = new ArrayList<>();
        in.readList(tservinfovalue, TservinfovalueBean.class.getClassLoader());
    }

    public static final Creator<HshLtypePaySumGroupGsonBean> CREATOR = new Creator<HshLtypePaySumGroupGsonBean>() {
        @Override
        public HshLtypePaySumGroupGsonBean createFromParcel(Parcel in) {
            return new HshLtypePaySumGroupGsonBean(in);
        }

        @Override
        public HshLtypePaySumGroupGsonBean[] newArray(int size) {
            return new HshLtypePaySumGroupGsonBean[size];
        }
    };
}
