/*
 * Holds everything one HTTP request needs: URL, method, body or parameters, headers, charsets,
 * timeouts, retry and redirect settings and cache keys, along with static helpers that build query
 * strings. The constructor asks for gzip, which ResponseContext.getData matches by unwrapping gzip
 * bodies. The Content-Type header and the contentType field are kept in step because addHeader and
 * setContentType call each other. For GET, a Map held as data is folded into the URL by the
 * instance makeQueryUrl, which empties that map.
 */
package com.melvirex.common.httpclient.http;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melvirex.util.ArrayUtil;
import com.melvirex.util.Method;
import com.melvirex.util.ProgressListener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestContext {

	protected String url;
	/**
	 * Defaults to GET, the only type for which the instance makeQueryUrl turns data into query
	 * parameters.
	 */
	protected HttpType type = HttpType.GET;

	protected Object data;
	protected JSONObject headers = new JSONObject();
	protected String contentType;
	/**
	 * Starts as UTF-8, so setContentType derives a charset from the content type only after this
	 * is set to null or empty.
	 */
	protected String requestCharset = "UTF-8";
	protected String responseCharset;

	protected ProgressListener progressListener;

	protected boolean skipSSL = false;
	protected boolean includeCookies = true;

	protected int connectionTimeout;
	protected int soTimeout;
	public static final int MAX_REDIRECT_COUNT = 10;
	protected int redirectCount = 0;
	protected int retryCount = 3;
	/**
	 * Callbacks given the request and its response that answer with a Boolean; this class only
	 * stores them.
	 */
	protected Method.Func2E<RequestContext, ResponseContext ,Boolean> retryHandler;
	protected Method.Func2E<RequestContext, ResponseContext ,Boolean> redirectHandler;

	protected String cachePrimaryKey;
	protected String cacheExtraKey;
	protected Date cacheExpire;
	protected CacheMode cacheMode;

	/**
	 * A JSONException from put is only printed, which leaves the headers without the gzip request.
	 */
	public RequestContext(){
		try {
			addHeader("Accept-Encoding", "gzip");
		} catch (JSONException e) {
			ThrowableExtension.printStackTrace(e);
		}
	}


	/**
	 * Joins with '?' when the URL has none yet, else with '&': "/p" plus "a=1" gives "/p?a=1", and
	 * then adding "b=2" gives "/p?a=1&b=2".
	 */
	static public String appendQueryParam(String url, String query) {
		if (url.indexOf("?") == -1)
			url = url + "?" + query;
		else
			url = url + "&" + query;
		return url;
	}

	static public String appendQueryParam(String url, String key, String value) {
		// Only the value is URL-encoded; the key is appended as given.
		return appendQueryParam(url, key + "=" + URLEncoder.encode(value));
	}
	
	static public String getRawUrl(String url){
		String [] urls = url.split("[?]");
		return urls [0];
	}
	
	static public Map<String,String> getUrlParams(String url){
		String [] urls = url.split("[?]");
		// Returns null rather than an empty map when there is no query; a bare trailing '?' also
		// ends here, because split drops the trailing empty string.
		if(urls.length < 2){
			return null;
		}else{
			Map<String,String> params = new HashMap<String, String>();
			String [] _params = urls[1].split("[&]");
			for(String _param : _params){
				String [] _kv = _param.split("[=]");
				// Keeps only pieces with exactly one '=' and decodes nothing: "?x=1&y&z=2=3&w="
				// yields just x=1.
				if(_kv.length == 2){
					params.put(_kv[0], _kv[1]);
				}
			}
			
			return params;
		}
	}
	
	static public String makeQueryUrl(String url,Map<String,String> params){
		
		// A null or empty map leaves the URL untouched; otherwise each value is encoded and the
		// pairs are passed to ArrayUtil.join with '&', in the map's iteration order.
		if (null != params && params.size() > 0){
			
			List<String> list = new ArrayList<String>();
			for(Entry<String, String> entry : params.entrySet()){
				list.add(entry.getKey() + "=" + URLEncoder.encode(entry.getValue()));
			}
			
			url = RequestContext.appendQueryParam(url, ArrayUtil.join(list, "&"));
		}
		return url;
	}

	public void addHeadContentTypeJson() throws JSONException {
		addHeader("Content-Type", "application/json");
	}

	/**
	 * Stores the header first, so when setContentType runs from here it finds Content-Type present
	 * and does not call back into addHeader.
	 */
	public void addHeader(String key, String value) throws JSONException {
		
		headers.put(key, value);
		if(key.equals("Content-Type") && TextUtils.isEmpty(contentType)){
			setContentType(value);
		}
		
	}

	public Date getCacheExpire() {
		return cacheExpire;
	}

	public String getCacheExtraKey() {
		return cacheExtraKey;
	}

	public CacheMode getCacheMode() {
		return cacheMode;
	}

	public String getCachePrimaryKey() {
		return cachePrimaryKey;
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	public String getContentType() {
		return contentType;
	}

	public Object getData() {
		return data;
	}

	public JSONObject getHeaders() {
		return headers;
	}
	
	public ProgressListener getProgressListener() {
		return progressListener;
	}

	public int getRedirectCount() {
		return redirectCount;
	}
	
	public Method.Func2E<RequestContext, ResponseContext ,Boolean> getRedirectHandler() {
		return redirectHandler;
	}

	public String getRequestCharset() {
		return requestCharset;
	}

	public String getResponseCharset() {
		return responseCharset;
	}

	public int getRetryCount() {
		return retryCount;
	}
	
	public Method.Func2E<RequestContext, ResponseContext, Boolean> getRetryHandler() {
		return retryHandler;
	}

	public int getSoTimeout() {
		return soTimeout;
	}

	public HttpType getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public boolean isIncludeCookies() {
		return includeCookies;
	}

	public boolean isSkipSSL() {
		return skipSSL;
	}
	
	/**
	 * For GET with a Map as data, appends its entries as an encoded query; any other type or data
	 * returns the URL unchanged.
	 */
	public String makeQueryUrl() {

		String qeuryUrl = getUrl();
		
		if(getType() == HttpType.GET){
			
			Object o = getData();
			
			if(o != null && o instanceof Map<?,?>){
				
				@SuppressWarnings("unchecked")
				Map<String, String> params = (Map<String, String>)o;
				
				qeuryUrl = RequestContext.makeQueryUrl(qeuryUrl, params);
				
				// Empties the caller's map, so a second call returns the bare URL.
				params.clear();
			}
			
		}
		
		return qeuryUrl;
	}

	public void removeHeadEncoding() throws JSONException {
		if (getHeaders().has("Accept-Encoding")) {
			getHeaders().remove("Accept-Encoding");
		}
	}

	public void setCacheExpire(Date cacheExpire) {
		this.cacheExpire = cacheExpire;
	}

	public void setCacheExtraKey(String cacheExtraKey) {
		this.cacheExtraKey = cacheExtraKey;
	}

	public void setCacheMode(CacheMode cacheMode) {
		this.cacheMode = cacheMode;
	}

	public void setCachePrimaryKey(String cachePrimaryKey) {
		this.cachePrimaryKey = cachePrimaryKey;
	}

	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	/**
	 * Sets the field before adding the header, so addHeader finds contentType filled and does not
	 * call back here; an existing Content-Type header is kept, so the two can differ.
	 */
	public void setContentType(String contentType) throws JSONException{
		this.contentType = contentType;
		if(!headers.has("Content-Type")){
			addHeader("Content-Type", contentType);
			
		}
		
		if(TextUtils.isEmpty(requestCharset)){
			setRequestCharset(HttpUtil.getcharsetFromContenttype(contentType));
		}
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setIncludeCookies(boolean includeCookies) {
		this.includeCookies = includeCookies;
	}
	
	public void setProgressListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	public void setRedirectCount(int redirectCount) {
		this.redirectCount = redirectCount;
	}
	
	public void setRedirectHandler(Method.Func2E<RequestContext,ResponseContext, Boolean> redirectHandler) {
		this.redirectHandler = redirectHandler;
	}

	public void setRequestCharset(String requestCharset) {
		this.requestCharset = requestCharset;
	}

	public void setResponseCharset(String responseCharset) {
		this.responseCharset = responseCharset;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}
	
	public void setRetryHandler(Method.Func2E<RequestContext, ResponseContext, Boolean> retryHandler) {
		this.retryHandler = retryHandler;
	}

	public void setSkipSSL(boolean skipSSL) {
		this.skipSSL = skipSSL;
	}

	public void setSoTimeout(int soTimeout) {
		this.soTimeout = soTimeout;
	}

	public void setType(HttpType type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
