/*
 * Sends a request to the server from a background thread and returns the response body as text,
 * throwing HttpRequestClientException on any failure. The public doRequestCoreNoAuth resolves a
 * relative path against the configured base URL and calls the private overload with a retry budget
 * of 3. That overload fills a fresh RequestContext, sets default headers, lets an optional action
 * adjust the context, and passes it to HttpRequest.request. It then reads the status and body and
 * turns a non-success status into an exception that carries the body text.
 */
package com.melvirex.common.httpclient;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melvirex.common.httpclient.http.HttpRequest;
import com.melvirex.common.httpclient.http.HttpType;
import com.melvirex.common.httpclient.http.RequestContext;
import com.melvirex.common.httpclient.http.ResponseContext;
import com.melvirex.common.httpclient.http.exception.HttpRequestClientException;
import com.melvirex.common.httpclient.http.exception.NetworkOnMainThreadException;
import com.melvirex.common.util.ShowToastUtil;
import com.melvirex.util.Method;
import com.melvirex.util.OObject;
import com.melvirex.util.PathUtil;

import app.framework.base.net.ServerConfig;

public class HttpRequestClient {
	public static String TAG = "HttpRequestClient";

	/**
	 * Read once, when the class is initialised; a base URL that ServerConfig changes later is not
	 * picked up.
	 */
	private static String WEB_BASE_WITHOUT_AUTH_URL = ServerConfig.getBaseUrl();

	private static HttpRequest createHttpClient() throws Exception {
		return new HttpRequest();
	}

	// 传递参数上下文
	public static RequestContext createRequestContext() {
		return new RequestContext();
	}

	// withoutauth
	public static String doRequestCoreNoAuth(String url, HttpType type, Object param) throws Exception {
		// The retry count goes into the RequestContext, so HttpRequest's retries on non-success
		// statuses and the single retry on an exception below draw on the same budget.
		return HttpRequestClient.doRequestCoreNoAuth(
				HttpRequestClient.packUrl(HttpRequestClient.WEB_BASE_WITHOUT_AUTH_URL, url), type, param,
				(Method.Action1E<RequestContext>) null, 3, (String) null, false, (OObject<ResponseContext>) null,
				(Boolean) null);
	}

	private static String doRequestCoreNoAuth(String url, HttpType type, Object param,
			Method.Action1E<RequestContext> contextAction, int retry, String userAgent, boolean isVersionCheck,
			OObject<ResponseContext> responseObject, Boolean skipAuthException) throws HttpRequestClientException {
		try {
			// Checked before any work, so a call on the UI thread fails without building a
			// request.
			if (Looper.myLooper() == Looper.getMainLooper()) {
				throw new NetworkOnMainThreadException();
			}

			if (param != null)
				Log.w(HttpRequestClient.TAG, "PARAM:" + param.toString());
			HttpRequest request = createHttpClient();
			RequestContext requestContext = HttpRequestClient.createRequestContext();
			requestContext.setRetryCount(retry);
			requestContext.setUrl(url);

			requestContext.setType(type);
			requestContext.setData(param);

			// PUT and POST always get application/json; GET, DELETE and FORM get text/json only if
			// no Content-Type is present. contextAction runs afterwards, so it sees these defaults
			// and can change them.
			if (type == HttpType.PUT || type == HttpType.POST) {
				requestContext.addHeader("Content-Type", "application/json");
			} else if (!requestContext.getHeaders().has("Content-Type")) {
				requestContext.addHeader("Content-Type", "text/json");
			}

			if (contextAction != null) {
				contextAction.invoke(requestContext);
			}

			ResponseContext responseContext;
			// An exception gets one more attempt with the count lowered by one, for example 3
			// becomes 2. If that attempt also throws, the exception propagates.
			try {
				responseContext = request.request(requestContext);
			} catch (Exception e) {
				if (requestContext.getRetryCount() <= 0)
					throw e;
				else {
					requestContext.setRetryCount(requestContext.getRetryCount() - 1);
					responseContext = request.request(requestContext);
				}
			}

			// Filled before the status check, so the caller gets the headers and status even when
			// the method then throws.
			if (responseObject != null) {
				responseObject.set(responseContext);
			}
			int statusCode = responseContext.getStatusCode();

			Log.d(HttpRequestClient.TAG, "STATUS_CODE:" + statusCode);

			String responseValue = null;
			// If reading the body fails, the status code is still recorded in the thrown
			// exception.
			try {
				responseValue = responseContext.getResponseText();
			} catch (Exception e1) {
				ThrowableExtension.printStackTrace(e1);
				throw new HttpRequestClientException(statusCode, null, e1);
			}
			if (!TextUtils.isEmpty(responseValue))
				Log.d(HttpRequestClient.TAG, "RESPONSE:" + responseValue);
			// The body text is kept in the exception so callers can show server error details. The
			// message says "Return code: N, please contact the administrator".
			if (!responseContext.isSuccess()) {

				throw new HttpRequestClientException(statusCode, responseValue,
						new Exception("返回代码：" + statusCode + "，请联系管理员。"));
			}

			return responseValue;
		} catch (OutOfMemoryError ex) {
			ThrowableExtension.printStackTrace(ex);
			ShowToastUtil.postToast("内存不足，请关闭其他应用再试...", Toast.LENGTH_LONG);
			Exception e = new Exception("内存不足，请关闭其他应用再试...");
			HttpRequestClientException newEx = new HttpRequestClientException(e);
			throw newEx;
		} catch (Exception ex) {
			ThrowableExtension.printStackTrace(ex);
			if (ex instanceof HttpRequestClientException) {
				throw (HttpRequestClientException) ex;
			} else {
				throw new HttpRequestClientException(ex);
			}
		}
	}

	private static boolean isStartWithHTTP(String url) {
		return url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://");
	}

	/**
	 * For example, "/api\v1" loses its leading slash, is joined to baseUrl as "api\v1", and has
	 * its backslash turned into a forward slash. An absolute http(s) URL skips the join. An empty
	 * url throws StringIndexOutOfBoundsException at charAt(0).
	 */
	private static String packUrl(String baseUrl, String url) {
		if (url.charAt(0) == '/') {
			url = url.substring(1, url.length());
		}
		if (!isStartWithHTTP(url)) {
			url = PathUtil.combine(baseUrl, url);
		}
		url = url.replace("\\", "/");
		return url;
	}

}
