/*
 * Holds a response of four strings, branch, retCode, retMsg and retType, each with a plain getter
 * and setter.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

/**
 * 宽带受理验证
 */

public class QueryBranchGsonBean extends HttpResponse {

	private String branch;
	/**
	 * These codes sit on this class alongside whatever HttpResponse defines. They are plain
	 * strings, and nothing checks them against allowed values.
	 */
	private String retCode;
	private String retMsg;
	private String retType;

	public String getBranch() {
		return branch;
	}

	public String getRetCode() {
		return retCode;
	}

	public String getRetMsg() {
		return retMsg;
	}

	public String getRetType() {
		return retType;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}

	public void setRetType(String retType) {
		this.retType = retType;
	}
}
