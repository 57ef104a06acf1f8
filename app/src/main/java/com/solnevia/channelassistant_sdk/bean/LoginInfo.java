/*
 * Turns the login reply into the request's allowed flag, code and message, plus three permission
 * booleans taken from checkResult.resultObject. getInfo builds the JSON through
 * JSONObjectInstrumentation.init. It copies each key only when that key exists and is not JSON
 * null, so absent keys leave false or null.
 */
package com.solnevia.channelassistant_sdk.bean;

import com.taltavik.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录信息的javabean
 * 
 */
public class LoginInfo implements Serializable {

	private boolean allowed;
	private String resultCode;
	private String resultMessage;
	private boolean chargeAcl;
	private boolean reverseAcl;
	private boolean cardChangeAcl;

	public LoginInfo() {
		super();
	}

	/**
	 * Static factory that returns the object even when a JSONException is caught. Keys are read in
	 * the order allowed, resultCode, resultMessage, then chargeAcl, reverseAcl, cardChangeAcl. A
	 * failure, such as allowed holding the string "yes", which getBoolean does not accept, stops
	 * at that key. Earlier values stay set and the rest keep their defaults.
	 */
	public static LoginInfo getInfo(String jsonObject) {
		LoginInfo info = new LoginInfo();
		JSONObject json;
		try {
			json = JSONObjectInstrumentation.init(jsonObject);
			if (json.has("checkResult")
					&& !JSONObject.NULL.equals(json.get("checkResult"))) {
				JSONObject jsonObject2 = json.getJSONObject("checkResult");
				if (jsonObject2.has("allowed")
						&& !JSONObject.NULL.equals(jsonObject2.get("allowed"))) {
					info.setAllowed(jsonObject2.getBoolean("allowed"));
				}
				if (jsonObject2.has("resultCode")
						&& !JSONObject.NULL.equals(jsonObject2
								.get("resultCode"))) {
					info.setResultCode(jsonObject2.getString("resultCode"));
				}
				if (jsonObject2.has("resultMessage")
						&& !JSONObject.NULL.equals(jsonObject2
								.get("resultMessage"))) {
					info.setResultMessage(jsonObject2
							.getString("resultMessage"));
				}
				if (jsonObject2.has("resultObject")
						&& !JSONObject.NULL.equals(jsonObject2
								.get("resultObject"))) {
					// If resultObject is present but is not an object, for example a string,
					// getJSONObject throws and none of the three permission flags is set.
					JSONObject jsonObject3 = jsonObject2.getJSONObject("resultObject");
					if (jsonObject3.has("chargeAcl")
							&& !JSONObject.NULL.equals(jsonObject3.get("chargeAcl"))) {
						info.setChargeAcl(jsonObject3
								.getBoolean("chargeAcl"));
					}
					if (jsonObject3.has("reverseAcl")
							&& !JSONObject.NULL.equals(jsonObject3.get("reverseAcl"))) {
						info.setReverseAcl(jsonObject3
								.getBoolean("reverseAcl"));
					}
					if (jsonObject3.has("cardChangeAcl")
							&& !JSONObject.NULL.equals(jsonObject3.get("cardChangeAcl"))) {
						info.setCardChangeAcl((jsonObject3
								.getBoolean("cardChangeAcl")));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return info;

	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public boolean isAllowed() {
		return allowed;
	}

	public boolean isCardChangeAcl() {
		return cardChangeAcl;
	}

	public boolean isChargeAcl() {
		return chargeAcl;
	}

	public boolean isReverseAcl() {
		return reverseAcl;
	}

	public void setAllowed(boolean allowed) {
		this.allowed = allowed;
	}

	public void setCardChangeAcl(boolean cardChangeAcl) {
		this.cardChangeAcl = cardChangeAcl;
	}

	public void setChargeAcl(boolean chargeAcl) {
		this.chargeAcl = chargeAcl;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setReverseAcl(boolean reverseAcl) {
		this.reverseAcl = reverseAcl;
	}

	@Override
	public String toString() {
		return "LoginInfo [allowed=" + allowed + ", resultCode=" + resultCode
				+ ", resultMessage=" + resultMessage + ", chargeAcl="
				+ chargeAcl + ", reverseAcl=" + reverseAcl + ", cardChangeAcl="
				+ cardChangeAcl + "]";
	}

}
