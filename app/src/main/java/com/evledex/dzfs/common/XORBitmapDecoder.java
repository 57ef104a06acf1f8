/*
 * Glide resource decoder that turns an image stream into a Bitmap by passing it to
 * PictureUtils.decodeBitmap. It hands the result to Glide wrapped with Glide's shared bitmap pool.
 */
package com.evledex.dzfs.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.evledex.dzfs.common.utils.PictureUtils;

import java.io.IOException;

public class XORBitmapDecoder implements ResourceDecoder<ImageVideoWrapper, Bitmap> {
    private static final String TAG = "XORBitmapDecoder";
    private final BitmapPool bitmapPool;

    public XORBitmapDecoder(Context context) {
        bitmapPool = Glide.get(context).getBitmapPool();
    }

    @Override
    public Resource<Bitmap> decode(ImageVideoWrapper source, int width, int height) throws IOException {
        Bitmap bitmap = null;
        try {
            // The requested width and height are ignored, so the bitmap keeps whatever size
            // decodeBitmap returns. Any exception is logged and yields a null resource.
            bitmap = PictureUtils.decodeBitmap(source.getStream());
        } catch (Exception e) {
            Log.e(TAG, "解码加密图片失败");
        }
        return bitmap != null ? BitmapResource.obtain(bitmap, bitmapPool) : null;
    }

    @Override
    public String getId() {
        return "";
    }
}
