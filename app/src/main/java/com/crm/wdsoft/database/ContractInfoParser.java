/*
 * Turns a contract query JSON reply into a ContractInfoObject. Common fields go on the outer
 * object, then the data object gets its common fields, and each element of contractinfoList
 * becomes a ContractInfo.
 */
package com.crm.wdsoft.database;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContractInfoParser extends BaseParser {

	/**
	 * Copies each of the seven keys only when present, so a missing key leaves its field null.
	 */
	private void parseData(ContractInfoObject.QueryContractResponse.ContractInfo mObj, JSONObject json) throws JSONException {
		if (json.has("price"))
			mObj.price = json.getString("price");

		if (json.has("packageId"))
			mObj.packageId = json.getString("packageId");

		if (json.has("packageName"))
			mObj.packageName = json.getString("packageName");

		if (json.has("prodId"))
			mObj.prodId = json.getString("prodId");

		if (json.has("prodName"))
			mObj.prodName = json.getString("prodName");
		if (json.has("packageCycle"))
			mObj.packageCycle = json.getString("packageCycle");
		if (json.has("productId"))
			mObj.productId = json.getString("productId");
	}

	@Override
	public ContractInfoObject parseJson(JSONObject json) throws JSONException {
		ContractInfoObject mObj = new ContractInfoObject();

		parseCommon(mObj, json);

		// Only presence is checked here, so a data key holding JSON null makes getJSONObject throw
		// JSONException.
		if (json.has("data")) {
			ContractInfoObject.QueryContractResponse queryRes = mObj.new QueryContractResponse();
			mObj.data = queryRes;
			JSONObject tempJson = json.getJSONObject("data");
			parseEcopCommon(queryRes, tempJson);

			if (tempJson.has("contractinfoList")
					&& !tempJson.isNull("contractinfoList")) {
				JSONArray jarray = tempJson.getJSONArray("contractinfoList");
				// The list is built only for a non-empty array, so an absent, null or empty
				// contractinfoList all leave the field null. For example, an array of two objects
				// gives a list of size two.
				if (jarray != null && jarray.length() > 0) {
					ArrayList<ContractInfoObject.QueryContractResponse.ContractInfo> list = new ArrayList<ContractInfoObject.QueryContractResponse.ContractInfo>();
					for (int i = 0; i < jarray.length(); i++) {
						ContractInfoObject.QueryContractResponse.ContractInfo itemInfo = queryRes.new ContractInfo();
						parseData(itemInfo, jarray.getJSONObject(i));
						list.add(itemInfo);
					}
					queryRes.contractinfoList = list;
				}
			}
		}

		return mObj;
	}

}
