// Stand-in for NoHttp's StringRequest (com.yanzhenjie.nohttp, not served): the body as text in
// the charset of its Content-Type (UTF-8 when none is named).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.UnsupportedEncodingException;

public class StringRequest extends Request<String> {
    public StringRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
        setAccept("application/json,application/xml,application/xhtml+xml,text/html;q=0.9,*/*;q=0.8");
    }

    @Override
    public String parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception {
        return parseResponseString(responseHeaders, responseBody);
    }

    public static String parseResponseString(Headers responseHeaders, byte[] responseBody) {
        if (responseBody == null || responseBody.length == 0) {
            return "";
        }
        String charset = Headers.parseHeadValue(responseHeaders.getContentType(), "charset", "utf-8");
        try {
            return new String(responseBody, charset);
        } catch (UnsupportedEncodingException e) {
            return new String(responseBody);
        }
    }
}
