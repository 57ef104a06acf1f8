/*
 * Holds one recharge record read from a single JSON object; RechargeListResponse creates one per
 * element of chargeDetailList. parseJsonObject maps server keys onto fields: state comes from
 * calledStateName, createTime from chargeCreateTime, reverseName from isReverseName and sequenceId
 * from chargeSequenceId.
 */
package com.solnevia.channelassistant_sdk.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	// 充值金额
	private String amount;

	// 被充值电话号码
	private String beChargedNumber;

	// 状态
	private String state;

	// 充值时间
	private String createTime;

	// 是否已冲正
	private String reverseName;

	// 订单ID
	private String sequenceId;

	public String getAmount() {
		return amount;
	}

	public String getBeChargeNumber() {
		return beChargedNumber;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getReverseName() {
		return reverseName;
	}

	public String getSequenceId() {
		return sequenceId;
	}

	public String getState() {
		return state;
	}

	/**
	 * Each key is copied only when present and not JSON null, so absent keys keep whatever the
	 * field already held. Values are read with getString, which coerces numbers, so an amount of
	 * 50 becomes "50". A JSONException stops at that key and keeps the fields already set.
	 */
	public void parseJsonObject(JSONObject jsonObject) {
		try {
			if (jsonObject.has("amount")
					&& !JSONObject.NULL.equals(jsonObject.get("amount"))) {
				setAmount(jsonObject.getString("amount"));
			}
			if (jsonObject.has("beChargedNumber")
					&& !JSONObject.NULL
							.equals(jsonObject.get("beChargedNumber"))) {
				setBeChargeNumber(jsonObject.getString("beChargedNumber"));
			}
			if (jsonObject.has("calledStateName")
					&& !JSONObject.NULL
							.equals(jsonObject.get("calledStateName"))) {
				setState(jsonObject.getString("calledStateName"));
			}
			if (jsonObject.has("chargeCreateTime")
					&& !JSONObject.NULL.equals(jsonObject
							.get("chargeCreateTime"))) {
				setCreateTime(jsonObject.getString("chargeCreateTime"));
			}
			if (jsonObject.has("isReverseName")
					&& !JSONObject.NULL.equals(jsonObject.get("isReverseName"))) {
				setReverseName((jsonObject.getString("isReverseName")));
			}
			if (jsonObject.has("chargeSequenceId")
					&& !JSONObject.NULL.equals(jsonObject
							.get("chargeSequenceId"))) {
				setSequenceId((jsonObject.getString("chargeSequenceId")));
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBeChargeNumber(String beChargedNumber) {
		this.beChargedNumber = beChargedNumber;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setReverseName(String reverseName) {
		this.reverseName = reverseName;
	}

	public void setSequenceId(String sequenceId) {
		this.sequenceId = sequenceId;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Lists all six fields; RechargeListResponse's own toString and log line include this text for
	 * every record.
	 */
	@Override
	public String toString() {
		return "RechargeInfo [amount=" + amount + ", beChargedNumber="
				+ beChargedNumber + ", state=" + state + ", createTime="
				+ createTime + ", reverseName=" + reverseName + ", sequenceId="
				+ sequenceId + "]";
	}

}
