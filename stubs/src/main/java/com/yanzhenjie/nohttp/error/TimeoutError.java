// Stand-in for NoHttp's TimeoutError (com.yanzhenjie.nohttp, not served): the failure type the request
// queue reports and the app's listeners tell apart.
package com.yanzhenjie.nohttp.error;

public class TimeoutError extends Exception {
    public TimeoutError(String message, Throwable cause) {
        super(message, cause);
    }
}
