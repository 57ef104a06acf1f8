// Stand-in for NoHttp's UnKnownHostError (com.yanzhenjie.nohttp, not served): the failure type the request
// queue reports and the app's listeners tell apart.
package com.yanzhenjie.nohttp.error;

public class UnKnownHostError extends Exception {
    public UnKnownHostError(String message, Throwable cause) {
        super(message, cause);
    }
}
