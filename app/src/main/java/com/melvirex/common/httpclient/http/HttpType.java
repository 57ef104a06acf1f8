/*
 * HTTP methods for a RequestContext; HttpRequest sends FORM as a POST.
 */
package com.melvirex.common.httpclient.http;

public enum HttpType {
	GET, POST, PUT, DELETE, FORM
}
