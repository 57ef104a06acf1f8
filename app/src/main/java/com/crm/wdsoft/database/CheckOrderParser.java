/*
 * Builds a CheckOrderObject from a JSON reply. It fills the outer common fields first, and only
 * when a data key is present does it fill a nested response with its common fields and orderseq.
 */
package com.crm.wdsoft.database;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckOrderParser extends BaseParser{

	private void parseData(CheckOrderObject.CheckOrderResponse response,JSONObject json) throws JSONException{
		// orderseq stays null when the key is absent.
		if(json.has("orderseq")){
			response.orderseq = json.getString("orderseq");
		}
	}
	@Override
	public CheckOrderObject parseJson(JSONObject json) throws JSONException {
		CheckOrderObject mObj = new CheckOrderObject();
		
		parseCommon(mObj, json);
	    if(json.has("data")){
	    	// CheckOrderResponse is an inner class, so it must be created through the enclosing
	    	// mObj.
	    	CheckOrderObject.CheckOrderResponse mSub = mObj.new CheckOrderResponse();
	    	mObj.data = mSub;
	    	
	    	JSONObject tempJson = json.getJSONObject("data");
	    	this.parseEcopCommon(mSub, tempJson);
	    	this.parseData(mSub, tempJson);
	    }
		return mObj;
	}

}
