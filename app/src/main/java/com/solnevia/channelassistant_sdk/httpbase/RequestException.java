/*
 * Checked exception with no fields, thrown by HttpRequestBase for rejected statuses.
 */
package com.solnevia.channelassistant_sdk.httpbase;

/**
 * http请求基础异常类
 * 
 */
public class RequestException extends Exception {

	private static final long serialVersionUID = 1L;

}
