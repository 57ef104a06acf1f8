/*
 * Turns a raw response string into the ResponseBean given to the constructor and reports the
 * outcome to an optional Android Handler. Empty input sets code -1 and posts an empty message with
 * what -1. A JSONException sets code -2 and posts what -2. Otherwise parseHeader, parseData and
 * the subclass's parseBody fill the bean, and sendResult posts what 0 with the bean as obj. The
 * same bean is mutated and returned on every path.
 */
package com.crm.wdsoft.response2;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.taltavik.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求回调处理的基类
 * 
 */
public abstract class ResponseHandler<T extends ResponseBean> {
	protected Handler handler;
	/**
	 * Every call to parse writes into this one object, so fields set by an earlier parse remain
	 * unless the new JSON overwrites them.
	 */
	private ResponseBean response;

	protected ResponseHandler(T resp, Handler mHanlder) {
		this.response = resp;
		this.handler = mHanlder;
	}

	private ResponseBean onParseError() {
		response.code = -2;
		response.message = "\u89e3\u6790\u6570\u636e\u65f6\u53d1\u751f\u9519\u8bef\uff01";
		if (handler != null) {
			handler.sendEmptyMessage(response.code);
		}
		return response;
	}
	
	/**
	 * 数据解析之后将结果发送给handler
	 */
	private void sendResult() {
		if (handler != null) {
			Message msg = handler.obtainMessage();
			// what is 0 even when the header's responseId holds an error code, so receivers must
			// read response.code from obj to tell outcomes apart.
			msg.what = 0;
			msg.obj = response;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 数据头域的处理方式
	 * 
	 * @param rspBean
	 * @param jsonObject
	 * @throws JSONException
	 */
	private void parseHeader(ResponseBean rspBean, JSONObject jsonObject) throws JSONException {
		// Absent or JSON-null keys leave message and code untouched; a responseId that is not an
		// int makes getInt throw JSONException, which parse turns into code -2.
		if (jsonObject.has("responseMsg") && !jsonObject.isNull("responseMsg")) {
			rspBean.message = jsonObject.getString("responseMsg");
		}

		if (jsonObject.has("responseId") && !jsonObject.isNull("responseId")) {
			rspBean.code = jsonObject.getInt("responseId");
		}
	}

	/**
	 * 接口返回的子类具体处理方式
	 * 
	 * @param rspBean
	 * @param jsonObject
	 * @throws JSONException
	 */
	public abstract void parseBody(ResponseBean rspBean, JSONObject jsonObject) throws JSONException;

	/**
	 * 处理网络请求错误，请求没有正常的返回
	 * 
	 * @return
	 */
	private ResponseBean onNetworkError() {
		response.code = -1;
		response.message = "\u8bf7\u6c42\u5931\u8d25\uff0c\u7f51\u7edc\u4e0d\u597d\u6216\u8005\u670d\u52a1\u5668\u4e0d\u7a33\u5b9a!";
		if (handler != null) {
			handler.sendEmptyMessage(response.code);
		}

		return response;
	}

	public ResponseBean parse(String content) {
		// TextUtils.isEmpty covers both null and "", so either one is treated as a network failure
		// rather than a parse failure.
		if (TextUtils.isEmpty(content)) {
			return onNetworkError();
		} else {
			try {
				JSONObject jsonObject = JSONObjectInstrumentation.init(content);

				parseHeader(response, jsonObject);
				parseData(response, jsonObject);
				// When data is missing or null, getJSONObject throws and parse ends in onParseError, with the header
				// fields already written.
				parseBody(response, jsonObject.getJSONObject("data"));

				// 解析完成后通知handler
				sendResult();

				return response;
			} catch (JSONException e) {
				return onParseError();
			}
		}
	}

	/**
	 * 数据体的处理方式
	 *
	 * @param rspBean
	 * @param jsonObject
	 */
	private void parseData(ResponseBean rspBean, JSONObject jsonObject) throws JSONException {
		// result is assigned only when data is a non-null object, so without data the bean keeps
		// whatever result it already had.
		ResponseBean.ResultBean result = rspBean.new ResultBean();

		if (jsonObject.has("data") && !jsonObject.isNull("data")) {
			JSONObject jo = jsonObject.getJSONObject("data");

			if (jo.has("retCode") && !jo.isNull("retCode")) {
				result.code = jo.getString("retCode");
			}

			if (jo.has("retMsg") && !jo.isNull("retMsg")) {
				result.message = jo.getString("retMsg");
			}

			if (jo.has("retErrorId") && !jo.isNull("retErrorId")) {
				result.errorId = jo.getString("retErrorId");
			}
			rspBean.result = result;
		}
	}
}
