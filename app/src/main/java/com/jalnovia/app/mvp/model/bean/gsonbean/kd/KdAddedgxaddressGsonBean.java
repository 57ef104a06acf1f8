/*
 * Holds one set of address-related values returned with a response: eight strings and one int,
 * each with a plain getter and setter and no checks.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

/**
 * 地址信息查询
 */

public class KdAddedgxaddressGsonBean extends HttpResponse {

	/**
	 * Every String field starts as null until its setter is called.
	 */
	private String address;
	private String code;
	private String configtype;
	private String fiveaddrid;
	private String fiveaddrname;
	private String hcovermode;
	/**
	 * resourcetype is the only int here, so it reads 0 when never set. The same-named field in
	 * QryBroadbandAddressGsonBean is a String that reads null, so a value cannot be copied between
	 * the two without conversion.
	 */
	private int resourcetype;
	private String sid;
	private String standby;

	public String getAddress() {
		return address;
	}

	public String getCode() {
		return code;
	}

	public String getConfigtype() {
		return configtype;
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

	public int getResourcetype() {
		return resourcetype;
	}

	public String getSid() {
		return sid;
	}

	public String getStandby() {
		return standby;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setConfigtype(String configtype) {
		this.configtype = configtype;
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

	public void setResourcetype(int resourcetype) {
		this.resourcetype = resourcetype;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setStandby(String standby) {
		this.standby = standby;
	}
}
