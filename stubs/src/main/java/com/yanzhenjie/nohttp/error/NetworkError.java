// Stand-in for NoHttp's NetworkError (com.yanzhenjie.nohttp, not served): the failure type the request
// queue reports and the app's listeners tell apart.
package com.yanzhenjie.nohttp.error;

public class NetworkError extends Exception {
    public NetworkError(String message, Throwable cause) {
        super(message, cause);
    }
}
