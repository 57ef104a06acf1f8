/*
 * Parses the contract product query reply into a ContractProductObject. It fills the outer common
 * fields first, then, for a non-null data object, that object's common fields and two arrays,
 * contractProdList and dictMapList, with each element mapped field by field through an overloaded
 * parseInfo.
 */
package com.crm.wdsoft.database;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContractProductParser extends BaseParser {

	@Override
	public ContractProductObject parseJson(JSONObject json) throws JSONException {

		ContractProductObject mObj = new ContractProductObject();
		parseCommon(mObj, json);
		JSONObject tempJson = null;
		// An absent key and a JSON null both skip the payload, leaving data null.
		if (json.has("data") && !json.isNull("data")) {

			ContractProductObject.QueryContractProductResp mSub = mObj.new QueryContractProductResp();
			mObj.data = mSub;
			tempJson = json.getJSONObject("data");
			parseData(tempJson, mSub);

		}
		return mObj;
	}

	private void parseData(JSONObject json, ContractProductObject.QueryContractProductResp mObj)
			throws JSONException {
		parseEcopCommon(mObj, json);
		// The list is assigned before the loop, so an empty array yields an empty list, while an
		// absent or null key leaves contractProductList null.
		if (json.has("contractProdList")
				&& !json.isNull("contractProdList")) {
			List<ContractProductObject.QueryContractProductResp.ContractProduct> list = new ArrayList<ContractProductObject.QueryContractProductResp.ContractProduct>();
			mObj.contractProductList = list;
			JSONArray arry = json.getJSONArray("contractProdList");
			for (int i = 0; i < arry.length(); i++) {
				ContractProductObject.QueryContractProductResp.ContractProduct info = mObj.new ContractProduct();
				// Items are added before they are filled, and a JSONException from parseInfo
				// propagates so no result is returned.
				list.add(info);
				parseInfo(arry.getJSONObject(i), info);
			}
		}

		// The same rule holds here: an empty array gives an empty dictMapList.
		if (json.has("dictMapList") && !json.isNull("dictMapList")) {
			List<ContractProductObject.QueryContractProductResp.Dict> list = new ArrayList<ContractProductObject.QueryContractProductResp.Dict>();
			mObj.dictMapList = list;
			JSONArray arry = json.getJSONArray("dictMapList");
			for (int i = 0; i < arry.length(); i++) {
				ContractProductObject.QueryContractProductResp.Dict info = mObj.new Dict();
				list.add(info);
				// The Dict overload of parseInfo is chosen here by the static type of info.
				parseInfo(arry.getJSONObject(i), info);
			}
		}
	}

	/**
	 * Copies the five keys that are present, and each absent key leaves its field null.
	 */
	private void parseInfo(JSONObject json, ContractProductObject.QueryContractProductResp.ContractProduct mObj)
			throws JSONException {

		if (json.has("id"))
			mObj.id = json.getString("id");

		if (json.has("prodtype"))
			mObj.prodtype = json.getString("prodtype");

		if (json.has("prodid"))
			mObj.prodid = json.getString("prodid");

		if (json.has("prodname"))
			mObj.prodname = json.getString("prodname");

		if (json.has("branch"))
			mObj.branch = json.getString("branch");

	}

	private void parseInfo(JSONObject json, ContractProductObject.QueryContractProductResp.Dict mObj) throws JSONException {

		if (json.has("groupCode"))
			mObj.groupCode = json.getString("groupCode");

		if (json.has("groupName"))
			mObj.groupName = json.getString("groupName");

		if (json.has("dictValue"))
			mObj.dictValue = json.getString("dictValue");

		if (json.has("dictName"))
			mObj.dictName = json.getString("dictName");

		if (json.has("seq"))
			mObj.seq = json.getString("seq");

	}
}
