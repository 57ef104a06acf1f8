/*
 * Abstract base for reply beans that hold resultCode and errorMsg. Each subclass supplies getData,
 * which returns its payload as a CommonData with result, retMsg and retCode.
 */
package com.crm.wdsoft.database;

@Deprecated
public abstract class CommonBean {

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

	public abstract CommonData getData();

	/**
	 * This class is static, unlike ResponseObject's inner EcopResponseObject, so subclasses' Data
	 * types are created without an enclosing bean.
	 */
	public static class CommonData {
		public boolean result;
		public String retMsg;
		public String retCode;
	}
}
