// Stand-in for NoHttp's ImageRequest (com.yanzhenjie.nohttp, not served): the body decoded as a
// Bitmap (null when it is no image).
package com.yanzhenjie.nohttp.rest;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

public class ImageRequest extends Request<Bitmap> {
    public ImageRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
        setAccept("image/*");
    }

    @Override
    public Bitmap parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception {
        if (responseBody == null || responseBody.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
    }
}
