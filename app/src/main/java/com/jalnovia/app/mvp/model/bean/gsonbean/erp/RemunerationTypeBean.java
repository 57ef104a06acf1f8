/*
 * Holds one record of eighteen text fields that can be handed between Android components through a
 * Parcel. writeToParcel writes the fields one after another in a fixed order, and the protected
 * Parcel constructor reads them back in that same order. CREATOR is the entry point Android uses
 * to rebuild an instance from a Parcel. Nothing is parsed or checked, so fields such as amount and
 * succerate stay exactly the text they were given, null included.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.erp;

import android.os.Parcel;
import android.os.Parcelable;

public class RemunerationTypeBean implements Parcelable {

    /**
     * Every field is a String, including ones that hold counts or sums, so any arithmetic on them
     * needs parsing by the caller, and a null field stays null.
     */
    private String calcmonth;
    private String optype;
    private String ltype;
    private String stype;
    private String amount;
    private String totality;
    private String succeed;
    private String fail;
    private String succerate;
    private String paystatus;
    private String productid;
    private String productname;
    private String mobile;
    private String imei;
    private String periods;
    private String paystandard;
    private String paysum;
    private String paystatement;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so adding, removing or reordering a field on one side only would move every later
     * value into the wrong field.
     */
    protected RemunerationTypeBean(Parcel in) {
        calcmonth = in.readString();
        optype = in.readString();
        ltype = in.readString();
        stype = in.readString();
        amount = in.readString();
        totality = in.readString();
        succeed = in.readString();
        fail = in.readString();
        succerate = in.readString();
        paystatus = in.readString();
        productid = in.readString();
        productname = in.readString();
        mobile = in.readString();
        imei = in.readString();
        periods = in.readString();
        paystandard = in.readString();
        paysum = in.readString();
        paystatement = in.readString();
    }

    /**
     * Android finds this by reflection, so it must stay public, static, final and named CREATOR;
     * createFromParcel just delegates to the Parcel constructor.
     */
    public static final Creator<RemunerationTypeBean> CREATOR = new Creator<RemunerationTypeBean>() {
        @Override
        public RemunerationTypeBean createFromParcel(Parcel in) {
            return new RemunerationTypeBean(in);
        }

        @Override
        public RemunerationTypeBean[] newArray(int size) {
            // Used when a whole array of these is unparceled; every slot starts out null until it
            // is filled.
            return new RemunerationTypeBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors, so no special
        // contents flag applies.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(calcmonth);
        dest.writeString(optype);
        dest.writeString(ltype);
        dest.writeString(stype);
        dest.writeString(amount);
        dest.writeString(totality);
        dest.writeString(succeed);
        dest.writeString(fail);
        dest.writeString(succerate);
        dest.writeString(paystatus);
        dest.writeString(productid);
        dest.writeString(productname);
        dest.writeString(mobile);
        dest.writeString(imei);
        dest.writeString(periods);
        dest.writeString(paystandard);
        dest.writeString(paysum);
        dest.writeString(paystatement);
    }

    /**
     * Leaves every field null so an instance can be built without a Parcel and then filled through
     * the setters.
     */
    public RemunerationTypeBean() {
    }

    public String getCalcmonth() {
        return calcmonth;
    }

    public void setCalcmonth(String calcmonth) {
        this.calcmonth = calcmonth;
    }

    public String getOptype() {
        return optype;
    }

    public void setOptype(String optype) {
        this.optype = optype;
    }

    public String getLtype() {
        return ltype;
    }

    public void setLtype(String ltype) {
        this.ltype = ltype;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTotality() {
        return totality;
    }

    public void setTotality(String totality) {
        this.totality = totality;
    }

    public String getSucceed() {
        return succeed;
    }

    public void setSucceed(String succeed) {
        this.succeed = succeed;
    }

    public String getFail() {
        return fail;
    }

    public void setFail(String fail) {
        this.fail = fail;
    }

    public String getSuccerate() {
        return succerate;
    }

    public void setSuccerate(String succerate) {
        this.succerate = succerate;
    }

    public String getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(String paystatus) {
        this.paystatus = paystatus;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getPaystandard() {
        return paystandard;
    }

    public void setPaystandard(String paystandard) {
        this.paystandard = paystandard;
    }

    public String getPaysum() {
        return paysum;
    }

    public void setPaysum(String paysum) {
        this.paysum = paysum;
    }

    public String getPaystatement() {
        return paystatement;
    }

    public void setPaystatement(String paystatement) {
        this.paystatement = paystatement;
    }
}
