/*
 * Parses the common checkResult envelope of a server reply into a code, a message, an allowed flag
 * and an optional result payload. parseJson fills a new instance and returns it, leaving the
 * instance it was called on untouched.
 */
package com.solnevia.channelassistant_sdk.bean;

import java.io.Serializable;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 服务器返回信息： <br>
 * { "checkResult": { "resultCode": "...", "allowed": true/false,
 * "resultMessage": "...", "resultObject": ... } }
 * 
 */
public class BaseResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String resultCode;
	private String resultMessage;
	private Object resultObject;
	private boolean isAllowed;

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public Object getResultObject() {
		return resultObject;
	}

	public boolean isAllowed() {
		return isAllowed;
	}

	/**
	 * Fields are read in the order code, allowed, message. Any exception is caught and printed, so
	 * a missing or mistyped key leaves that field and every later one at null or false in the
	 * returned object. The payload is set only when present and not JSON null. It keeps whatever
	 * type org.json produced, such as a JSONObject or a JSONArray.
	 */
	public BaseResponse parseJson(String json) {
		JSONObject jsonObject;
		BaseResponse baseResponse = new BaseResponse();
		try {
			JSONTokener moTokener = new JSONTokener(json);
			jsonObject = (JSONObject) moTokener.nextValue();
			jsonObject = jsonObject.getJSONObject("checkResult");
			baseResponse.setResultCode(jsonObject.getString("resultCode"));
			baseResponse.setAllowed(jsonObject.getBoolean("allowed"));
			baseResponse.setResultMessage(jsonObject.getString("resultMessage"));
			if (jsonObject.has("resultObject")
					&& !JSONObject.NULL.equals(jsonObject.get("resultObject"))) {
				baseResponse.setResultObject(jsonObject
						.get("resultObject"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseResponse;
	}

	public void setAllowed(boolean isAllowed) {
		this.isAllowed = isAllowed;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setResultObject(Object resultObject) {
		this.resultObject = resultObject;
	}

}
