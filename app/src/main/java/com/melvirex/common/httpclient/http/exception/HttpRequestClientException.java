/*
 * Checked exception carrying an HTTP status, a response body and the underlying exception, whose
 * message it reports.
 */
package com.melvirex.common.httpclient.http.exception;

public class HttpRequestClientException extends Exception {

	/**
	 * Stays -1 when built from an exception alone.
	 */
	public int httpCode = -1;
	public String responseText;
	public Exception innerException;

	public HttpRequestClientException(int httpCode, String responseText, Exception innerException) {
		this.httpCode = httpCode;
		this.responseText = responseText;
		this.innerException = innerException;
	}

	public HttpRequestClientException(Exception e) {
		this.innerException = e;
	}

	@Override
	public String getMessage() {
		return innerException.getMessage();
	}
}
