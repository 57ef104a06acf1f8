/*
 * Fills the shared reply fields of response objects from a JSON object. A subclass implements
 * parseJson for its own type. It can call parseCommon for resultCode and errorMsg, or
 * parseEcopCommon for result, retCode and retMsg.
 */
package com.crm.wdsoft.database;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public abstract class BaseParser {
	
	public abstract ResponseObject parseJson(JSONObject jsonObject) throws JSONException;
	
	/**
	 * 解析公共参数
	 * 
	 * @param responseObject
	 * @param jsonObject
	 * @throws JSONException
	 */
	public void parseCommon(ResponseObject responseObject, JSONObject jsonObject) throws JSONException {
		// Each key is read only when present, so a missing key leaves that field unchanged.
		if (jsonObject.has("resultCode")) {
			responseObject.resultCode = jsonObject.getString("resultCode");
		}
		if (jsonObject.has("errorMsg")) {
			responseObject.errorMsg = jsonObject.getString("errorMsg");
		}
		
	}

	/**
	 * 解析公共参数
	 * 
	 * @param responseObject
	 * @param jsonObject
	 * @throws JSONException
	 */
	public void parseEcopCommon(ResponseObject.EcopResponseObject responseObject, JSONObject jsonObject) throws JSONException {
		// getBoolean throws JSONException when the value cannot be read as a boolean.
		if (jsonObject.has("result")) {
			responseObject.result = jsonObject.getBoolean("result");
		}
		if (jsonObject.has("retCode")) {
			responseObject.retCode = jsonObject.getString("retCode");
		}
		if (jsonObject.has("retMsg")) {
			responseObject.retMsg = jsonObject.getString("retMsg");
		}
	}
}
