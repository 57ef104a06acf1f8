// Stand-in for NoHttp's URLError (com.yanzhenjie.nohttp, not served): the failure type the request
// queue reports and the app's listeners tell apart.
package com.yanzhenjie.nohttp.error;

public class URLError extends Exception {
    public URLError(String message, Throwable cause) {
        super(message, cause);
    }
}
