/*
 * Executes one RequestContext with Apache HttpClient and turns the reply into a ResponseContext.
 * Redirects (302) and non-success retries are handled by calling remoteRequest recursively with
 * the same context, which holds the mutable URL, redirect count and retry count. The static
 * cookieStore is shared by all instances: it is applied when a context asks for cookies and
 * replaced after every executed request. request chooses the cache mode and delegates to
 * remoteRequest.
 */
package com.melvirex.common.httpclient.http;

import android.text.TextUtils;

import com.melvirex.common.httpclient.http.ssl.SSLSocketFactoryEx;
import com.melvirex.util.ConvertUtil;
import com.melvirex.util.ProgressListener;
import com.taltavik.agent.android.instrumentation.HttpInstrumentation;

import java.net.URI;
import java.security.KeyStore;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpRequest {
	public static String TAG = "HttpRequest";

	/**
	 * Static, so every instance and thread reads and replaces the same store.
	 */
	protected static CookieStore cookieStore = null;

	public static CookieStore getCookieStore() {
		return cookieStore;
	}

	public static void setCookieStore(CookieStore cookieStore) {
		HttpRequest.cookieStore = cookieStore;
	}

	/**
	 * The default mode, used when the context does not name one.
	 */
	protected static CacheMode cacheMode = CacheMode.LOAD_NO_CACHE;

	protected ResponseContext remoteRequest(RequestContext context) throws Exception {
		if (TextUtils.isEmpty(context.getUrl())) {
			throw new IllegalArgumentException("Url is Required");
		}

		ProgressListener progressListener = null;
		HttpEntity entity = null;

		progressListener = context.getProgressListener();

		HttpRequestBase httpRequestBase = null;
		DefaultHttpClient httpClient = null;

		HttpParams httpParameters = new BasicHttpParams();
		// Automatic redirects are off so that a 302 reaches the code below, where the redirect
		// handler and the redirect limit apply.
		httpParameters.setParameter("http.protocol.handle-redirects", false);
		// Zero means unset and falls back to CONNECCTIONN_TIMEOUT, which is 1000 ms. The same
		// default also applies to the socket timeout below.
		if (context.getConnectionTimeout() != 0)
			HttpConnectionParams.setConnectionTimeout(httpParameters, context.getConnectionTimeout());
		else
			HttpConnectionParams.setConnectionTimeout(httpParameters, CONNECCTIONN_TIMEOUT);

		if (context.getSoTimeout() != 0)
			HttpConnectionParams.setSoTimeout(httpParameters, context.getSoTimeout());
		else
			HttpConnectionParams.setSoTimeout(httpParameters, CONNECCTIONN_TIMEOUT);

		if (context.isSkipSSL()) {
			KeyStore trustStore;
			trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			trustStore.load(null, null);
			SSLSocketFactory sf = new SSLSocketFactoryEx(trustStore);
			sf.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
			SchemeRegistry registry = new SchemeRegistry();

			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 8081));

			ClientConnectionManager ccm = new ThreadSafeClientConnManager(httpParameters, registry);

			// Create a new HttpClient with the ClientConnectionManager:
			httpClient = new DefaultHttpClient(ccm, httpParameters);
		}

		// Cookies are attached only when the context asks for them and an earlier response has
		// already filled the store.
		if (context.isIncludeCookies() && cookieStore != null) {
			httpClient.setCookieStore(cookieStore);
		}
		switch (context.getType()) {

		case GET:
			httpRequestBase = new HttpGet();
			String url = context.getUrl();
			Object pType = context.getData();
			// For a GET with Map data, the pairs move into the query string and the map is
			// cleared. The expanded URL is written back to the context, so a recursive retry does
			// not append the same pairs again. The caller's map is left empty.
			if (pType instanceof Map) {
				@SuppressWarnings("unchecked")
				Map<String, String> pairs = (Map<String, String>) pType;
				url = RequestContext.makeQueryUrl(url, pairs);
				pairs.clear();
				context.setUrl(url);
			}
			httpRequestBase.setURI(new URI(url));
			break;
		case POST:
			httpRequestBase = new HttpPost(context.getUrl());
			break;
		case PUT:
			httpRequestBase = new HttpPut(context.getUrl());
			break;
		case DELETE:
			httpRequestBase = new HttpDelete(context.getUrl());
			break;
		case FORM:
			httpRequestBase = new HttpPost(context.getUrl());
			break;
		}

		// Only POST, PUT and FORM carry a body. An HttpEntity is sent as given. A non-empty List
		// starting with a FormItem becomes a FormEntity. Other or empty lists send no body. Any
		// other object is sent as its toString() in the request charset.
		if (httpRequestBase instanceof HttpEntityEnclosingRequestBase) {
			HttpEntityEnclosingRequestBase requestBase = (HttpEntityEnclosingRequestBase) httpRequestBase;
			Object obj = context.getData();
			if (obj != null) {
				if (obj instanceof HttpEntity) {
					entity = (HttpEntity) obj;
				} else if (obj instanceof List<?>) {
					List<?> formValues = (List<?>) obj;
					if (formValues.size() > 0) {
						Object first = formValues.get(0);
						if (first instanceof FormItem) {
							entity = new FormEntity((List<FormItem>) formValues, context.getRequestCharset());
							httpRequestBase.setHeader(entity.getContentType());
						}
					}
				} else {
					entity = new StringEntity(obj.toString(), context.getRequestCharset());
				}
			}
			if (entity != null) {
				// With a listener, the body is wrapped so the listener is told the byte count of
				// each write.
				if (progressListener != null) {
					requestBase.setEntity(new HttpRequestProgressHttpEntity(entity, progressListener));
				} else {
					requestBase.setEntity(entity);
				}
			}
		}

		// Only headers not already set are copied, which keeps the form's Content-Type. Each value
		// is cast to String, so a non-string header value throws ClassCastException.
		Map<String, Object> headerMap = ConvertUtil.jsonObjectToMap(context.getHeaders());
		Iterator<Entry<String, Object>> iterator = headerMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<String, Object> ele = iterator.next();
			String key = ele.getKey();
			if (!httpRequestBase.containsHeader(key))
				httpRequestBase.setHeader(key, (String) ele.getValue());
		}

		HttpResponse response = null;

		if (!(httpClient instanceof HttpClient)) {
			response = ((HttpClient) httpClient).execute(httpRequestBase);
		} else {
			response = HttpInstrumentation.execute((HttpClient) httpClient, httpRequestBase);
		}
		HttpEntity httpEntity = response.getEntity();
		StatusLine sl = response.getStatusLine();

		cookieStore = httpClient.getCookieStore();

		ResponseContext responseContext = new ResponseContext();
		responseContext.setRequestUrl(httpRequestBase.getURI().toString());
		Header[] allHeader = response.getAllHeaders();
		for (Header header : allHeader) {
			responseContext.addHeader(header.getName(), header.getValue());
		}
		responseContext.setStatusCode(sl.getStatusCode());
		responseContext.setCharset(context.getResponseCharset());
		responseContext.setHttpEntity(httpEntity);
		// A redirect handler that returns true keeps the 302 response as the result. Otherwise the
		// Location header becomes the new URL and the request runs again. Once the count passes
		// 10, the exception "Too many redirects" is thrown.
		if (responseContext.getStatusCode() == 302) {
			if (context.getRedirectCount() > 10)
				throw new Exception("重定向过多！");
			boolean skip = false;
			if (context.getRedirectHandler() != null)
				skip = context.getRedirectHandler().invoke(context, responseContext);
			// count before following, so the limit above applies to redirect chains
			context.setRedirectCount(context.getRedirectCount() + 1);
			if (!skip) {
				context.setUrl(responseContext.getHeaders().getString("Location"));
				responseContext = remoteRequest(context);
			}
		} else if (!responseContext.isSuccess()) {
			// Each retry lowers the count before it recurses. With a count of 3 and a persistent
			// 500, the request runs 4 times in total (counts 3, 2, 1, 0). A retry handler that
			// returns true stops the chain.
			if (context.getRetryCount() > 0) {
				context.setRetryCount(context.getRetryCount() - 1);
				boolean skip = false;
				if (context.getRetryHandler() != null)
					skip = context.getRetryHandler().invoke(context, responseContext);
				if (!skip) {
					responseContext = remoteRequest(context);
				}
			}
		}
		// Success sets the count to zero, so the progress callbacks below fire. On failure they
		// fire only once retries are exhausted.
		if (responseContext.isSuccess()) {
			context.setRetryCount(0);
		}
		if (progressListener != null) {
			if (context.getRetryCount() == 0) {
				if (responseContext.isSuccess())
					progressListener.onSuccess();
				else
					progressListener.onFail();
				progressListener.onComplete();
			}
		}
		return responseContext;
	}

	private static final int CONNECCTIONN_TIMEOUT = 1000;

	/**
	 * Uses the context's cache mode when it is set, otherwise the static default.
	 */
	public ResponseContext request(RequestContext context) throws Exception {
		CacheMode cache = context.getCacheMode();
		if (cache == null)
			cache = cacheMode;
		ResponseContext responseContext = null;
		switch (cache) {
		case LOAD_NO_CACHE:
			responseContext = remoteRequest(context);
			break;
		case LOAD_CACHE_ELSE_NETWORK:
			break;
		case LOAD_CACHE_ONLY:
			break;
		}
		return responseContext;
	}

}
