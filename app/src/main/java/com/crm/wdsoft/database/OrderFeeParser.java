/*
 * Builds an OrderFeeObject from JSON by filling the outer common fields, then the data object's
 * common fields and totalFee.
 */
package com.crm.wdsoft.database;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderFeeParser extends BaseParser {

	private void parseData(OrderFeeObject.CaculateFeeResponse response,JSONObject json) throws JSONException{
		if(json.has("totalFee")){
			// getInt converts the value to an int and throws JSONException if it cannot.
			response.totalFee = json.getInt("totalFee");
		}
	}
	@Override
	public OrderFeeObject parseJson(JSONObject json) throws JSONException {
		OrderFeeObject mObj = new OrderFeeObject();
		parseCommon(mObj, json);

		OrderFeeObject.CaculateFeeResponse mSub = mObj.new CaculateFeeResponse();
		mObj.data = mSub;
		// There is no presence check here, so a missing or null data key makes getJSONObject throw
		// JSONException.
		JSONObject tempJson = json.getJSONObject("data");
		parseEcopCommon(mSub, tempJson);
		parseData(mSub, tempJson);

		return mObj;
	}

}
