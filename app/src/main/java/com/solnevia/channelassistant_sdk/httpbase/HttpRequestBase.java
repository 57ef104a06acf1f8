/*
 * Sends blocking HTTP requests through one shared Apache HttpClient, built in the static
 * initializer with 20-second connect and socket timeouts, so every instance and subclass reuses
 * the same client. Each request method builds an HttpGet or HttpPost with a "Connection: Close"
 * header and runs it through HttpInstrumentation.execute, then branches on the status code. On 200
 * a method returns a decoded Bitmap, the body as text, or only the first element of a JSON array.
 * Other statuses give null for images, drain the body and throw RequestException in the
 * string-returning POST methods, or are passed to catchException by postRequest.
 */
package com.solnevia.channelassistant_sdk.httpbase;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taltavik.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.taltavik.agent.android.instrumentation.HttpInstrumentation;
import com.taltavik.agent.android.instrumentation.JSONArrayInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

/**
 * http模块的请求基类
 * 
 */
public class HttpRequestBase {

	/**
	 * Shared by all instances and assigned once in the static block below, before any request
	 * method can run.
	 */
	private static HttpClient httpClient;
	static {
		// 设置连接超时和 Socket 超时
		BasicHttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		int timeoutConnection = 20000;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		// Set the default socket timeout (SO_TIMEOUT) in milliseconds which is the timeout for waiting for data.
		int timeoutSocket = 20000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		httpClient = new DefaultHttpClient(httpParameters);
	}

	// 将byte转成16进制
	public static String bytesToHex(byte[] bytes) {
		// Null or empty input returns null, not an empty string.
		if (bytes == null || bytes.length <= 0) {
			return null;
		}
		StringBuilder result = new StringBuilder("");

		for (int j = 0; j < bytes.length; j++) {
			// Masking with 0xff maps a negative byte into 0..255, so (byte)-1 becomes 255 and
			// prints as "ff" instead of the sign-extended "ffffffff".
			int i = bytes[j] & 0xff;
			String hh = Integer.toHexString(i);
			// A single hex digit gets a leading zero so each byte yields exactly two characters,
			// e.g. 10 gives "a", which is written as "0a".
			if (hh.length() < 2) {
				result.append(0);
			}
			result.append(hh);
		}

		return result.toString();
	}

	/**
	 * 捕获异常
	 * 
	 * @throws RequestException
	 */
	private void catchException(final int state) throws RequestException {
		// Each listed case breaks and the method returns normally. Gaps in the ranges matter: 330
		// is not listed, so it reaches default and throws, just like 404.
		switch (state) {
			case 120:
				break;
			case 121:
				break;
			case 122:
				break;
			case 123:
				break;
			case 124:
				break;
			case 125:
				break;
			case 126:
				break;
			case 127:
				break;
			case 128:
				break;
			case 129:
				break;
			case 320:
				break;
			case 321:
				break;
			case 322:
				break;
			case 323:
				break;
			case 324:
				break;
			case 325:
				break;
			case 326:
				break;
			case 327:
				break;
			case 328:
				break;
			case 329:
				break;
			case 331:
				break;
			case 332:
				break;
			case 333:
				break;
			case 334:
				break;
			case 335:
				break;
			default:
				throw new RequestException();
		}
	}

	/**
	 * 获得JSON数组中第一个数据
	 */
	private String getString(String json) {
		// Stays "" when parsing the text or reading index 0 throws JSONException, since the
		// exception is only printed; ["abc","d"] gives "abc".
		String result = "";
		try {
			result = JSONArrayInstrumentation.init(json).getString(0);
		} catch (JSONException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	/**
	 * Returns null for any non-200 status and leaves that response body unread; on 200 the body
	 * stream is decoded and then closed.
	 */
	protected Bitmap imageRequest(final String urlString) throws ClientProtocolException, IOException {

		Log.i("service", "[== load image, url: " + urlString + " ==]");
		Bitmap bm = null;
		HttpGet httpGet = new HttpGet(urlString);
		httpGet.setHeader("Connection", "Close");
		HttpResponse response = null;
		// httpClient is typed HttpClient and set in the static block, so this test is false and
		// the request goes through HttpInstrumentation.execute.
		if (!(httpClient instanceof HttpClient)) {
			response = httpClient.execute(httpGet);
		} else { // Monitor network request
			response = HttpInstrumentation.execute(httpClient, httpGet);

		}
		int statusCode = response.getStatusLine().getStatusCode();
		Log.i("service", "[== Http state: " + statusCode + " ==]");
		if (statusCode == org.apache.http.HttpStatus.SC_OK) {
			InputStream inputStream = response.getEntity().getContent();
			bm = BitmapFactoryInstrumentation.decodeStream(inputStream);
			inputStream.close();
		}
		return bm;
	}

	/**
	 * Puts every parameter in the query string of a POST that has no body, and returns the 200
	 * body as text.
	 */
	protected String postGRequest(final String url , Map<String , String> parem )
			throws ClientProtocolException, IOException,
			RequestException {
		String mUrl = url+"?";
		String Tag = "";
		for(String key : parem.keySet()){
			// Values are URL-encoded as UTF-8 and each '+' becomes %20, so "a b" turns into
			// "a%20b"; keys go in unencoded, and every pair ends with '&'.
			mUrl += key  +"=" + URLEncoder.encode(parem.get(key), "utf-8").replaceAll("\\+", "%20") +"&";
		}
		// Drops the last character: the trailing '&' after the pairs, e.g. "u?x=1&" becomes
		// "u?x=1", or the '?' itself when the map is empty.
		mUrl = mUrl.substring(0 , mUrl.length()-1);
		Tag = "params---------------->:";
		Log.i("TAG:", Tag + mUrl);


		HttpPost httpPost = new HttpPost(mUrl);
		httpPost.setHeader("Connection", "Close");
		httpPost.setHeader("-cmrtb-vewsion", "0.1");
		HttpResponse response = null;
		if (!(httpClient instanceof HttpClient)) {
			response = httpClient.execute(httpPost);
		} else { // Monitor network request
			response = HttpInstrumentation.execute(httpClient, httpPost);

		}
		int statusCode = response.getStatusLine().getStatusCode();
		Log.i("service", "[== RESPONSE STATE : " + statusCode + " ==]");
		if (statusCode == org.apache.http.HttpStatus.SC_OK) {
			String json = EntityUtils.toString(response.getEntity());
			Log.i("postGRequest:" , json);

			return json;
		}
		// Consuming the body of a rejected response frees the shared client's connection before
		// RequestException is thrown.
		if (response.getEntity() != null) {
			response.getEntity().consumeContent();
		}
		throw new RequestException();
	}
	
	/**
	 * Sends json as a UTF-8 application/json body and returns the 200 body unchanged.
	 */
	protected String postJsonRequest(final String urlString, final String json)
			throws ClientProtocolException, IOException,
			RequestException {
		Log.i("service", "[== POST URL: " + urlString + " ==]");
		HttpPost httpPost = new HttpPost(urlString);
		httpPost.setHeader("Connection", "Close");
		httpPost.setHeader("-cmrtb-vewsion", "0.1");
		StringEntity entity = new StringEntity(json, "UTF-8");
		entity.setContentType("application/json");
		httpPost.setEntity(entity);
		HttpResponse response = null;
		if (!(httpClient instanceof HttpClient)) {
			response = httpClient.execute(httpPost);
		} else { // Monitor network request
			response = HttpInstrumentation.execute(httpClient, httpPost);
		}
		int statusCode = response.getStatusLine().getStatusCode();
		Log.i("service", "[== RESPONSE STATE : " + statusCode + " ==]");
		if (statusCode == org.apache.http.HttpStatus.SC_OK) {
			String jsonResult = EntityUtils.toString(response.getEntity());
			Log.i("service", "[== RESPONSE JSON : " + jsonResult + " ==]");
			return jsonResult;
		}
		if (response.getEntity() != null) {
			response.getEntity().consumeContent();
		}
		throw new RequestException();
	}

	/**
	 * Builds the query string as postGRequest does and also sends a JSON body, but on 200 returns
	 * only the first array element through getString, or "" if that read fails.
	 */
	protected String postJsonRequest(final String url , Map<String , String> parem , final String json )
			throws ClientProtocolException, IOException,
			RequestException {
		String mUrl = url+"?";
		for(String key : parem.keySet()){
			mUrl += key + "=" + URLEncoder.encode(parem.get(key), "utf-8").replaceAll("\\+", "%20") +"&";
		}
		URLEncoder.encode(json);

		mUrl = mUrl.substring(0 , mUrl.length()-1);

		HttpPost httpPost = new HttpPost(mUrl);
		httpPost.setHeader("Connection", "Close");
		httpPost.setHeader("-cmrtb-vewsion", "0.1");

		StringEntity entity = new StringEntity(json, "UTF-8");
		entity.setContentType("application/json");

		httpPost.setEntity(entity);
		HttpResponse response = null;
		if (!(httpClient instanceof HttpClient)) {
			response = httpClient.execute(httpPost);
		} else { // Monitor network request
			response = HttpInstrumentation.execute(httpClient, httpPost);

		}
		int statusCode = response.getStatusLine().getStatusCode();
		Log.i("service", "[== RESPONSE STATE : " + statusCode + " ==]");
		if (statusCode == org.apache.http.HttpStatus.SC_OK) {
			String jsonResult = EntityUtils.toString(response.getEntity());
			return getString(jsonResult);
		}
		if (response.getEntity() != null) {
			response.getEntity().consumeContent();
		}
		throw new RequestException();
	}

	/**
	 * A 200 returns after discarding the body. Other statuses go through catchException, which
	 * throws for codes outside its list.
	 */
	protected void postRequest(final String urlString, final String json)
			throws ClientProtocolException, IOException,
			RequestException {

		HttpPost httpPost = new HttpPost(urlString);
		httpPost.setHeader("Connection", "Close");
		httpPost.setHeader("-cmrtb-vewsion", "0.1");
		Log.i("service", "[== POST JSON: " + json + " ==]");
		StringEntity entity = new StringEntity(json, "UTF-8");
		entity.setContentType("application/json");
		httpPost.setEntity(entity);
		HttpResponse response = null;
		if (!(httpClient instanceof HttpClient)) {
			response = httpClient.execute(httpPost);
		} else { // Monitor network request
			response = HttpInstrumentation.execute(httpClient, httpPost);

		}
		int statusCode = response.getStatusLine().getStatusCode();
		Log.i("service", "[== RESPONSE STATE : " + statusCode + " ==]");
		// The body is consumed before the status check, so it is released whether or not
		// catchException throws.
		if (response.getEntity() != null) {
			response.getEntity().consumeContent();
		}
		if (statusCode != org.apache.http.HttpStatus.SC_OK) {
			catchException(statusCode);
		}
	}
}
