/*
 * Collects a received response, meaning its status, URL, headers and entity, and turns the entity
 * into a readable stream. addHeader also fills contentType, charset and contentLength.
 * setContentType and setContentLength add the matching header when it is absent, and each sets its
 * field first so the two do not recurse. getData opens the entity content on every call, unwraps
 * gzip and may wrap the stream to report read progress; getResponseText reads it once and caches
 * the text.
 */
package com.melvirex.common.httpclient.http;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melvirex.common.httpclient.http.io.InputStreamUtil;
import com.melvirex.common.httpclient.http.io.InputStreamWrapper;
import com.melvirex.util.JsonUtil;
import com.melvirex.util.ProgressListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseContext {
	
	protected String requestUrl;
	protected int statusCode;
	protected HttpEntity httpEntity;
	protected InputStream data;
	
	protected String contentType;
	protected String charset;
	/**
	 * -1 means unknown; addHeader parses Content-Length only while this is still -1.
	 */
	protected long contentLength = -1;
	protected JSONObject headers = new JSONObject();
	protected String responseText;

	protected ProgressListener progressListener;
	
	protected boolean isCache = false;
	
	public void addHeader(String key,String value) throws JSONException{
		headers.put(key, value);
		if(key.equals("Content-Type") && TextUtils.isEmpty(contentType)){
			setContentType(value);
		}
		// A value that does not parse as a long is printed and ignored, and the length stays -1.
		if(key.equals("Content-Length") && contentLength == -1){
			try {
				setContentLength(Long.parseLong(value));
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			}
			
		}
	}
	
	public String getCharset() {
		return charset;
	}

	public long getContentLength() {
		return contentLength;
	}

	public String getContentType() {
		return contentType;
	}

	public InputStream getData() throws IllegalStateException, IOException {
		
		// Each call asks the entity afresh instead of reusing the data field.
		InputStream result = httpEntity.getContent();
		
		try {
			// Unwraps only for an exact "gzip" Content-Encoding; a failure here is printed and the
			// raw stream is kept.
			if(getHeaders().has("Content-Encoding") && getHeaders().getString("Content-Encoding").equals("gzip")){
				result = new GZIPInputStream(result);
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		
		if(progressListener != null){

			long contentLength = this.contentLength;
			
			String contentRange = JsonUtil.getString(getHeaders(), "Content-Range");
			
			// Content-Range: bytes start-end/total, the total follows the slash

			if(!TextUtils.isEmpty(contentRange)){
				int i = contentRange.indexOf("/");
				
				if(i != -1){
					try {
						// "bytes 0-499/1234" gives 1234, so progress is measured against the whole
						// resource; a total of "*" fails to parse and keeps the Content-Length
						// value.
						contentLength = Long.parseLong(contentRange.substring(i + 1));
					} catch (Exception e) {
						ThrowableExtension.printStackTrace(e);
					}
				}
				
			}
			
			// Without a positive total there is no progress wrapping, even when a listener is set.
			if(contentLength > 0){
				final long finalTotal = contentLength;
				result = new InputStreamWrapper(result) {
					@Override
					public int read() throws IOException {
						int progress = super.read();
						// Single-byte reads report 1 per byte and -1 at end of stream; the array
						// reads below report the count returned, which is also -1 at the end.
						progressListener.progress(progress == -1 ? -1 : 1, finalTotal);
						return progress;
					}

					@Override
					public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
						int progress = super.read(buffer, byteOffset,
								byteCount);
						progressListener.progress(progress, finalTotal);
						return progress;
					}

					@Override
					public int read(byte[] buffer) throws IOException {
						int progress = super.read(buffer);
						progressListener.progress(progress, finalTotal);
						return progress;
					}
				};
			}
		}
		
		return result;
	}

	public JSONObject getHeaders() {
		return headers;
	}
	
	public HttpEntity getHttpEntity() {
		return httpEntity;
	}

	public ProgressListener getProgressListener() {
		return progressListener;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public String getResponseText() throws IOException {
		// The stream is read only once, and setResponseText can preset the text so that none is
		// read; charset may still be null here.
		if(responseText == null){
			responseText = InputStreamUtil.readToEnd(getData(), charset);
		}
		return responseText;
	}

	public int getStatusCode() {
		return statusCode;
	}
	
	public boolean isCache() {
		return isCache;
	}
	
	public boolean isSuccess() {
		// Counts any 2xx or 304 as success, so 204 succeeds while 301 and 404 do not.
		return statusCode >= 200 && statusCode < 300 || statusCode == 304;
	}
	
	public void setCache(boolean isCache) {
		this.isCache = isCache;
	}
	
	public void setCharset(String charset) {
		this.charset = charset;
	}

	public void setContentLength(long contentLength) throws JSONException {
		this.contentLength = contentLength;
		if(!headers.has("Content-Length")){
			addHeader("Content-Length", String.valueOf(contentLength));
			
		}
		
	}

	public void setContentType(String contentType) throws JSONException {
		this.contentType = contentType;
		if(!headers.has("Content-Type")){
			addHeader("Content-Type", contentType);
			
		}
		if(TextUtils.isEmpty(charset)){
			setCharset(HttpUtil.getcharsetFromContenttype(contentType));
		}
	}
	public void setHttpEntity(HttpEntity httpEntity) {
		this.httpEntity = httpEntity;
	}
	
	public void setProgressListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}
	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}
	public void setResponseText(String responseText) {
		this.responseText = responseText;
	}
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
}
