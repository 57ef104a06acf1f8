/*
 * Handles a response whose body needs no parsing: the constructor passes a fresh DefaultResponse
 * and the Handler to ResponseHandler.
 */
package com.crm.wdsoft.response;

import android.os.Handler;

import com.crm.wdsoft.response2.ResponseBean;
import com.crm.wdsoft.response2.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultResponseHandler extends
		ResponseHandler<DefaultResponse>{

	public DefaultResponseHandler(Handler handler) {
		super(new DefaultResponse(), handler);
	}

	/**
	 * The method is left empty, so it reads no body fields.
	 */
	@Override
	public void parseBody(ResponseBean response, JSONObject json)
			throws JSONException {}

}
