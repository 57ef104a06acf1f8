/*
 * Modes that HttpRequest.request reads to decide how it serves a request.
 */
package com.melvirex.common.httpclient.http;

public enum CacheMode {
	LOAD_NO_CACHE, LOAD_CACHE_ELSE_NETWORK, LOAD_CACHE_ONLY
}
