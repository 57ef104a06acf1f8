/*
 * Builds an application/x-www-form-urlencoded request body from a list of form items and forwards
 * every HttpEntity method to that inner entity. HttpRequest creates it when a request's data is a
 * List whose first element is a FormItem.
 */
package com.melvirex.common.httpclient.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class FormEntity implements HttpEntity {
	/**
	 * The UrlEncodedFormEntity that every overridden method delegates to.
	 */
	protected HttpEntity innerHttpEntity;

	public FormEntity(List<FormItem> formDatas, String requestCharset) throws UnsupportedEncodingException {
		List<NameValuePair> nvs = new ArrayList<NameValuePair>();
		for (FormItem item : formDatas) {
			// Every item is cast to StringFormItem, so any other FormItem subtype in the list
			// throws ClassCastException.
			StringFormItem stringItem = (StringFormItem) item;
			nvs.add(new BasicNameValuePair(stringItem.getKey(), stringItem.getValue()));
		}
		// An unknown charset name raises UnsupportedEncodingException here, at construction.
		innerHttpEntity = new UrlEncodedFormEntity(nvs, requestCharset);
	}

	@Override
	public void consumeContent() throws IOException {
		innerHttpEntity.consumeContent();
	}

	@Override
	public InputStream getContent() throws IOException, IllegalStateException {
		return innerHttpEntity.getContent();
	}

	@Override
	public Header getContentEncoding() {
		return innerHttpEntity.getContentEncoding();
	}

	@Override
	public long getContentLength() {
		return innerHttpEntity.getContentLength();
	}

	@Override
	public Header getContentType() {
		// HttpRequest sets this header on the request, so the header loop there will not replace
		// it with the context's Content-Type.
		return innerHttpEntity.getContentType();
	}

	@Override
	public boolean isChunked() {
		return innerHttpEntity.isChunked();
	}

	@Override
	public boolean isRepeatable() {
		return innerHttpEntity.isRepeatable();
	}

	@Override
	public boolean isStreaming() {
		return innerHttpEntity.isStreaming();
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		innerHttpEntity.writeTo(outstream);
	}

}
