/*
 * Parses the recharge-history reply: the checkResult envelope plus resultObject.chargeDetailList.
 * Each list element becomes a RechargeInfo, kept in array order. parseJson returns a new instance
 * and leaves the one it was called on unchanged.
 */
package com.solnevia.channelassistant_sdk.bean;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 服务器返回的充值记录信息： <br>
 * { "checkResult": { "resultCode": "...", "allowed": true/false,
 * "resultMessage": "...", "resultObject": { "chargeDetailList": [ ... ] } } }
 * 
 */
public class RechargeListResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	private String resultCode;
	private String resultMessage;
	private boolean isAllowed;
	private ArrayList<RechargeInfo> rechargeList;
	
	public ArrayList<RechargeInfo> getRechargeList() {
		return rechargeList;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public boolean isAllowed() {
		return isAllowed;
	}

	/**
	 * After the code, allowed flag and message are read, rechargeList becomes an empty list. A
	 * reply without resultObject or chargeDetailList therefore yields an empty list, while a
	 * failure before that point leaves it null. Records are collected separately and assigned only
	 * after the loop, so a non-object element throws and the response keeps the empty list rather
	 * than a partial one.
	 */
	public RechargeListResponse parseJson(String json) {
		JSONObject jsonObject;
		RechargeListResponse listResponse = new RechargeListResponse();
		try {
			JSONTokener moTokener = new JSONTokener(json);
			jsonObject = (JSONObject) moTokener.nextValue();
			jsonObject = jsonObject.getJSONObject("checkResult");
			listResponse.setResultCode(jsonObject.getString("resultCode"));
			listResponse.setAllowed(jsonObject.getBoolean("allowed"));
			listResponse.setResultMessage(jsonObject.getString("resultMessage"));
			listResponse.rechargeList = new ArrayList<RechargeInfo>();
			if (jsonObject.has("resultObject")&&jsonObject.get("resultObject") != JSONObject.NULL) {
				JSONObject jsObject = jsonObject.getJSONObject("resultObject");
				if(jsObject.has("chargeDetailList")&&jsObject.get("chargeDetailList") != JSONObject.NULL){
					JSONArray jsonArray=jsObject.getJSONArray("chargeDetailList");
					ArrayList<RechargeInfo> rechargeInfos = new ArrayList<RechargeInfo>();
					
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject info=jsonArray.getJSONObject(i);
						RechargeInfo moInfo=new RechargeInfo();
						moInfo.parseJsonObject(info);
						rechargeInfos.add(moInfo);
					}
					listResponse.rechargeList = rechargeInfos;
				}
			}
			// Logs the whole response, including every record's toString, under the tag TAG.
			Log.i("TAG", listResponse.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listResponse;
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

	@Override
	public String toString() {
		return "RechargeListResponse [resultCode=" + resultCode
				+ ", resultMessage=" + resultMessage + ", isAllowed="
				+ isAllowed + ", rechargeList=" + rechargeList + "]";
	}

}
