/*
 * Contract for turning an OkHttp response into a value of type T.
 */
package com.evledex.dzfs.common.http;

import okhttp3.Response;

public interface DataParse<T> {
    T doParse(Response response);
}
