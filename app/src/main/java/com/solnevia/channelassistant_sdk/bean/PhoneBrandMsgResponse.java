/*
 * Reads the code, allowed flag and message from the checkResult envelope of a phone brand reply.
 * Unlike BaseResponse and RechargeListResponse, parseJson writes into this instance rather than
 * returning a new one. Because any exception is caught and printed, a failed later parse leaves
 * earlier values in the fields it did not reach.
 */
package com.solnevia.channelassistant_sdk.bean;

import java.io.Serializable;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 服务器返回信息： <br>
 * {"checkResult":{"resultCode":"...","allowed":true/false,"resultMessage":"..."}}
 * 
 */
public class PhoneBrandMsgResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	private String resultCode;
	private String resultMessage;
	private boolean isAllowed;

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public boolean isAllowed() {
		return isAllowed;
	}

	public void parseJson(String json) {
		JSONObject jsonObject;

		try {
			JSONTokener moTokener = new JSONTokener(json);
			jsonObject = (JSONObject) moTokener.nextValue();
			jsonObject = jsonObject.getJSONObject("checkResult");
			setResultCode(jsonObject.getString("resultCode"));
			setAllowed(jsonObject.getBoolean("allowed"));
			setResultMessage(jsonObject.getString("resultMessage"));

		} catch (Exception e) {
			e.printStackTrace();
		}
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

}
