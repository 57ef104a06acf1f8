/*
 * Holds a response whose only added value, accountList, is typed as a single String rather than a
 * List and stays null until set.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

/**
 * 查询宽带宽带号码
 */

public class QueryBroadAccontGsonBean extends HttpResponse {

	private String accountList;

	public String getAccountList() {
		return accountList;
	}

	public void setAccountList(String accountList) {
		this.accountList = accountList;
	}
}
