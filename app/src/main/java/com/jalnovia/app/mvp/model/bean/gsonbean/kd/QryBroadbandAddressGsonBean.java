/*
 * Holds one address-resource result of seventeen fields, sixteen Strings and one Boolean, each
 * with a plain getter and setter. Nothing validates the values or relates one field to another.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

/**
 * 地址资源查询
 */

public class QryBroadbandAddressGsonBean extends HttpResponse {

	private String addrid;
	private String addrname;
	private String configtype;
	private String fiveaddrid;
	private String fiveaddrmark;
	private String fiveaddrname;
	/**
	 * isexist is a boxed Boolean, so it has three states: null when never set, TRUE or FALSE.
	 * Unboxing it, as in if (bean.getIsexist()), throws NullPointerException when it is null,
	 * whereas Boolean.TRUE.equals(bean.getIsexist()) simply yields false.
	 */
	private Boolean isexist;
	/**
	 * isportfree is a String, not a boolean, so it must be tested by its text.
	 */
	private String isportfree;
	private String mark;
	/**
	 * The port counts and ratios are all Strings, and nothing checks a free count against its
	 * total. To compare them, parse first: Integer.parseInt("3") gives 3, but null or non-numeric
	 * text throws NumberFormatException.
	 */
	private String obdfreeportnum;
	private String obdportnum;
	private String obdratio;
	private String onufreeportnum;
	private String onuportnum;
	private String onuporttotal;
	private String onuratio;
	/**
	 * resourcetype is a String here but an int in KdAddedgxaddressGsonBean.
	 */
	private String resourcetype;

	public String getAddrid() {
		return addrid;
	}

	public String getAddrname() {
		return addrname;
	}

	public String getConfigtype() {
		return configtype;
	}

	public String getFiveaddrid() {
		return fiveaddrid;
	}

	public String getFiveaddrmark() {
		return fiveaddrmark;
	}

	public String getFiveaddrname() {
		return fiveaddrname;
	}

	public Boolean getIsexist() {
		return isexist;
	}

	public String getIsportfree() {
		return isportfree;
	}

	public String getMark() {
		return mark;
	}

	public String getObdfreeportnum() {
		return obdfreeportnum;
	}

	public String getObdportnum() {
		return obdportnum;
	}

	public String getObdratio() {
		return obdratio;
	}

	public String getOnufreeportnum() {
		return onufreeportnum;
	}

	public String getOnuportnum() {
		return onuportnum;
	}

	public String getOnuporttotal() {
		return onuporttotal;
	}

	public String getOnuratio() {
		return onuratio;
	}

	public String getResourcetype() {
		return resourcetype;
	}

	public void setAddrid(String addrid) {
		this.addrid = addrid;
	}

	public void setAddrname(String addrname) {
		this.addrname = addrname;
	}

	public void setConfigtype(String configtype) {
		this.configtype = configtype;
	}

	public void setFiveaddrid(String fiveaddrid) {
		this.fiveaddrid = fiveaddrid;
	}

	public void setFiveaddrmark(String fiveaddrmark) {
		this.fiveaddrmark = fiveaddrmark;
	}

	public void setFiveaddrname(String fiveaddrname) {
		this.fiveaddrname = fiveaddrname;
	}

	public void setIsexist(Boolean isexist) {
		this.isexist = isexist;
	}

	public void setIsportfree(String isportfree) {
		this.isportfree = isportfree;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public void setObdfreeportnum(String obdfreeportnum) {
		this.obdfreeportnum = obdfreeportnum;
	}

	public void setObdportnum(String obdportnum) {
		this.obdportnum = obdportnum;
	}

	public void setObdratio(String obdratio) {
		this.obdratio = obdratio;
	}

	public void setOnufreeportnum(String onufreeportnum) {
		this.onufreeportnum = onufreeportnum;
	}

	public void setOnuportnum(String onuportnum) {
		this.onuportnum = onuportnum;
	}

	public void setOnuporttotal(String onuporttotal) {
		this.onuporttotal = onuporttotal;
	}

	public void setOnuratio(String onuratio) {
		this.onuratio = onuratio;
	}

	public void setResourcetype(String resourcetype) {
		this.resourcetype = resourcetype;
	}

}
