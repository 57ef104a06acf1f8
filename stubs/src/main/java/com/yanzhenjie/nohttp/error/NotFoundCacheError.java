// Stand-in for NoHttp's NotFoundCacheError (com.yanzhenjie.nohttp, not served): the failure type the request
// queue reports and the app's listeners tell apart.
package com.yanzhenjie.nohttp.error;

public class NotFoundCacheError extends Exception {
    public NotFoundCacheError(String message, Throwable cause) {
        super(message, cause);
    }
}
