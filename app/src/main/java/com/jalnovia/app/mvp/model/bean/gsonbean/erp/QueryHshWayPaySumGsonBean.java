/*
 * Carries a list of TservinfovalueBean rows on top of HttpResponse. Each row is a set of string
 * values labelled by societywayid, societywayname and calcmonth. The outer class and the nested
 * row both implement Parcelable, each with its own CREATOR, so they can be passed through an
 * Android Parcel. The row writes its nine strings in a fixed order in writeToParcel and reads them
 * back in that same order in its Parcel constructor. Getters and setters simply read and replace
 * fields, with no validation.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.erp;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class QueryHshWayPaySumGsonBean extends HttpResponse implements Parcelable {
    private List<TservinfovalueBean> tservinfovalue;

    public QueryHshWayPaySumGsonBean() {
    }

    public QueryHshWayPaySumGsonBean(Parcel in) {
    }

    /**
     * Android looks up this static field, which must keep the exact name CREATOR, when rebuilding
     * the object from a Parcel. createFromParcel hands the parcel to the constructor above.
     * newArray returns an array of the requested size with every slot null.
     */
    public static final Creator<QueryHshWayPaySumGsonBean> CREATOR = new Creator<QueryHshWayPaySumGsonBean>() {
        @Override
        public QueryHshWayPaySumGsonBean createFromParcel(Parcel in) {
            return new QueryHshWayPaySumGsonBean(in);
        }

        @Override
        public QueryHshWayPaySumGsonBean[] newArray(int size) {
            return new QueryHshWayPaySumGsonBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 reports that the flattened form contains no special objects such as file descriptors.
        return 0;
    }

    public List<TservinfovalueBean> getTservinfovalue() {
        return tservinfovalue;
    }

    public void setTservinfovalue(List<TservinfovalueBean> tservinfovalue) {
        this.tservinfovalue = tservinfovalue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * One row of the list. totality, succeed, fail and succerate look like counts and a rate, yet
     * all are strings, so they must be parsed before any sum or comparison.
     */
    public static class TservinfovalueBean implements Parcelable {
        private String calcmonth;
        private String amount;
        private String totality;
        private String succeed;
        private String fail;
        private String succerate;
        private String paystatus;
        private String societywayid;
        private String societywayname;

        public TservinfovalueBean() {
        }

        /**
         * Reads the nine strings in exactly the order writeToParcel writes them: societywayid,
         * societywayname, calcmonth, amount, totality, succeed, fail, succerate, paystatus. If a
         * field is added or moved on only one side, every later value lands in the wrong field.
         */
        public TservinfovalueBean(Parcel in) {
            societywayid = in.readString();
            societywayname = in.readString();
            calcmonth = in.readString();
            amount = in.readString();
            totality = in.readString();
            succeed = in.readString();
            fail = in.readString();
            succerate = in.readString();
            paystatus = in.readString();
        }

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

        public String getAmount() {
            return amount;
        }

        public String getCalcmonth() {
            return calcmonth;
        }

        public String getFail() {
            return fail;
        }

        public String getPaystatus() {
            return paystatus;
        }

        public String getSocietywayid() {
            return societywayid;
        }

        public String getSocietywayname() {
            return societywayname;
        }

        public String getSucceed() {
            return succeed;
        }

        public String getSuccerate() {
            return succerate;
        }

        public String getTotality() {
            return totality;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCalcmonth(String calcmonth) {
            this.calcmonth = calcmonth;
        }

        public void setFail(String fail) {
            this.fail = fail;
        }

        public void setPaystatus(String paystatus) {
            this.paystatus = paystatus;
        }

        public void setSocietywayid(String societywayid) {
            this.societywayid = societywayid;
        }

        public void setSocietywayname(String societywayname) {
            this.societywayname = societywayname;
        }

        public void setSucceed(String succeed) {
            this.succeed = succeed;
        }

        public void setSuccerate(String succerate) {
            this.succerate = succerate;
        }

        public void setTotality(String totality) {
            this.totality = totality;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the contract with the Parcel constructor. writeString accepts null, so
            // fields that were never set come back as null after a round trip.
            dest.writeString(societywayid);
            dest.writeString(societywayname);
            dest.writeString(calcmonth);
            dest.writeString(amount);
            dest.writeString(totality);
            dest.writeString(succeed);
            dest.writeString(fail);
            dest.writeString(succerate);
            dest.writeString(paystatus);
        }
    }
}
