/*
 * Base for reply objects, holding resultCode and errorMsg with getters and setters. Its inner
 * EcopResponseObject gives each nested payload result, retMsg and retCode.
 */
package com.crm.wdsoft.database;

/**
 * 
 * 定义网络请求的mode
 * 
 */
@Deprecated
public class ResponseObject {

	public String resultCode;
	public String errorMsg;

	public String getErrorMsg() {
		return errorMsg;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	/**
	 * Non-static inner class, so every payload subclass needs an enclosing reply instance.
	 */
	public class EcopResponseObject {
		public boolean result;
		public String retMsg;
		public String retCode;
	}
}
