/*
 * Encodes a Bitmap as lossless PNG into an in-memory byte array and can recycle the source bitmap
 * once encoding is done.
 */
package app.framework.base.util;

import android.graphics.Bitmap;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap相关操作方法
 */
public class BitmapUtil2 {


    /**压缩bitmap 图片  压缩成png格式
     */
    public static byte[] compressToPng(Bitmap bitmap, boolean recycle_bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so Bitmap.compress ignores the quality value of 100 for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        if (recycle_bitmap) {
            //options:是否要强制销毁原bitmap
            bitmap.recycle();//由recycle_bitmap的值来控制
        }
        // The bytes are read after compress has already written everything, so recycling the
        // bitmap just above does not affect the returned data.
        byte[] bytes = stream.toByteArray();
        try {
            stream.close();
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
        return bytes;
    }


}
