/*
 * Fetches an image with NoHttp and reports it through a ResultCallback: 0 with the bitmap on
 * success, or -2 with null on any failure. The cache is bypassed, both timeouts are five seconds
 * and redirects are refused. Only a direct 200 response with a non-null bitmap counts as success.
 */
package com.app.jaf.nohttp;

import android.graphics.Bitmap;

import com.yanzhenjie.nohttp.BasicRequest;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RedirectHandler;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

/**
 * 加载图片类
 */
@Deprecated
public class BitmapLoader {
    public static void loadBitmap(final ResultCallback<Bitmap> callback, String bitmapUrl) {
        Request<Bitmap> request = NoHttp.createImageRequest(bitmapUrl);
        request.setReadTimeout(5000);
        request.setConnectTimeout(5000);
        request.setCacheMode(CacheMode.NONE_CACHE_REQUEST_NETWORK);
        // Every redirect is refused, and no follow-up request is built.
        request.setRedirectHandler(new RedirectHandler() {
            @Override
            public boolean isDisallowedRedirect(Headers responseHeaders) {
                return true;
            }

            @Override
            public BasicRequest<?> onRedirect(BasicRequest<?> request,
                                              Headers responseHeaders) {
                return null;
            }
        });

        // The what value 0 is passed, and the listener ignores it.
        NoHttp.getRequestQueueInstance().add(0, request, new SimpleResponseListener<Bitmap>() {
            @Override
            public void onFailed(int what, Response<Bitmap> response) {
                callback.onResult(-2, null);
            }

            @Override
            public void onSucceed(int what, Response<Bitmap> response) {
                // A 200 reply whose body yields no bitmap is reported the same way as a failure,
                // as -2.
                if (response.getHeaders().getResponseCode() == 200
                        && response.get() != null) {
                    callback.onResult(0, response.get());
                } else {
                    callback.onResult(-2, null);
                }
            }
        });
    }
}
