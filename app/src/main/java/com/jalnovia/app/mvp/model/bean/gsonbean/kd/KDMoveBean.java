/*
 * Holds eighteen string values as one mutable record and lets Android pass it between components
 * as a Parcel. writeToParcel writes every field in a fixed order, and the Parcel constructor reads
 * them back in that same order. CREATOR is the entry point the platform calls to rebuild the
 * object. The getters and setters only read or replace a single field and do no checks.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 宽带移机的本地保存类
 */

public class KDMoveBean implements Parcelable {

	/**
	 * All eighteen fields are null after the no-argument constructor. Any field added here must
	 * also be written in writeToParcel and read in the Parcel constructor, at the same position in
	 * both.
	 */
	private String kd_code, kd_city, kd_city_code, kd_city_no, kd_area, kd_area_code,
			address,sid,account,old_address,editor,memo,addrType,areacode,
			installadder,fiveaddrname,fiveaddrid,hcovermode;

	/**
	 * Parcelable requires this public static CREATOR. The platform calls createFromParcel to
	 * rebuild an instance and newArray to make an array of it, whose slots start as null.
	 */
	public static final Creator<KDMoveBean> CREATOR = new Creator<KDMoveBean>() {
		@Override
		public KDMoveBean createFromParcel(Parcel in) {
			return new KDMoveBean(in);
		}

		@Override
		public KDMoveBean[] newArray(int size) {
			return new KDMoveBean[size];
		}
	};

	/**
	 * Leaves every field null; values arrive only through the setters.
	 */
	public KDMoveBean() {

	}

	/**
	 * Reads the strings back strictly in the order writeToParcel wrote them. Parcel values carry
	 * no names, so swapping two reads, for example kd_city and kd_city_code, silently puts each
	 * value into the other field. A null written by writeString comes back as null.
	 */
	protected KDMoveBean(Parcel in) {
		kd_code = in.readString();
		kd_city = in.readString();
		kd_city_code = in.readString();
		kd_city_no = in.readString();
		kd_area = in.readString();
		kd_area_code = in.readString();
		address = in.readString();
		sid = in.readString();
		account = in.readString();
		old_address = in.readString();
		editor = in.readString();
		memo = in.readString();
		addrType = in.readString();
		areacode = in.readString();
		installadder = in.readString();
		fiveaddrname = in.readString();
		fiveaddrid = in.readString();
		hcovermode = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(kd_code);
		dest.writeString(kd_city);
		dest.writeString(kd_city_code);
		dest.writeString(kd_city_no);
		dest.writeString(kd_area);
		dest.writeString(kd_area_code);
		dest.writeString(address);
		dest.writeString(sid);
		dest.writeString(account);
		dest.writeString(old_address);
		dest.writeString(editor);
		dest.writeString(memo);
		dest.writeString(addrType);
		dest.writeString(areacode);
		dest.writeString(installadder);
		dest.writeString(fiveaddrname);
		dest.writeString(fiveaddrid);
		dest.writeString(hcovermode);
	}

	public String getAccount() {
		return account;
	}

	public String getAddrType() {
		return addrType;
	}

	public String getAddress() {
		return address;
	}

	public String getAreacode() {
		return areacode;
	}

	public String getEditor() {
		return editor;
	}

	public String getFiveaddrid() {
		return fiveaddrid;
	}

	public String getFiveaddrname() {
		return fiveaddrname;
	}

	public String getHcovermode() {
		return hcovermode;
	}

	public String getInstalladder() {
		return installadder;
	}

	public String getKd_area() {
		return kd_area;
	}

	public String getKd_area_code() {
		return kd_area_code;
	}

	public String getKd_city() {
		return kd_city;
	}

	public String getKd_city_code() {
		return kd_city_code;
	}

	public String getKd_city_no() {
		return kd_city_no;
	}

	public String getKd_code() {
		return kd_code;
	}

	public String getMemo() {
		return memo;
	}

	public String getOld_address() {
		return old_address;
	}

	public String getSid() {
		return sid;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}

	public void setEditor(String editor) {
		this.editor = editor;
	}

	public void setFiveaddrid(String fiveaddrid) {
		this.fiveaddrid = fiveaddrid;
	}

	public void setFiveaddrname(String fiveaddrname) {
		this.fiveaddrname = fiveaddrname;
	}

	public void setHcovermode(String hcovermode) {
		this.hcovermode = hcovermode;
	}

	public void setInstalladder(String installadder) {
		this.installadder = installadder;
	}

	public void setKd_area(String kd_area) {
		this.kd_area = kd_area;
	}

	public void setKd_area_code(String kd_area_code) {
		this.kd_area_code = kd_area_code;
	}

	public void setKd_city(String kd_city) {
		this.kd_city = kd_city;
	}

	public void setKd_city_code(String kd_city_code) {
		this.kd_city_code = kd_city_code;
	}

	public void setKd_city_no(String kd_city_no) {
		this.kd_city_no = kd_city_no;
	}

	public void setKd_code(String kd_code) {
		this.kd_code = kd_code;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setOld_address(String old_address) {
		this.old_address = old_address;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}
}
