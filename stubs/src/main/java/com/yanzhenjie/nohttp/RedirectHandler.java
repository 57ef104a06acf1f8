// Stand-in for NoHttp's RedirectHandler (com.yanzhenjie.nohttp, not served): a request that has
// one follows a redirect only when it allows it, to the request onRedirect gives (or to Location).
package com.yanzhenjie.nohttp;

public interface RedirectHandler {
    BasicRequest<?> onRedirect(BasicRequest<?> request, Headers responseHeaders);

    boolean isDisallowedRedirect(Headers responseHeaders);
}
