// Stand-in for NoHttp's CacheMode (com.yanzhenjie.nohttp, not served): the modes the app uses.
package com.yanzhenjie.nohttp.rest;

public enum CacheMode {
    /** Network only. */
    DEFAULT,
    /** Network only. */
    NONE_CACHE_REQUEST_NETWORK,
    /** Network; a 200 answer is stored, and the stored answer is used when the network fails. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
