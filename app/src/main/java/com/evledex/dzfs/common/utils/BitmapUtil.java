/*
 * Writes bitmaps and base64 data to files, and picks a sample size for decoding.
 */
package com.evledex.dzfs.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 位图保存与采样
 */
public class BitmapUtil {

    /**
     * 以 PNG 保存位图(签名需透明背景)
     */
    public static void bitmapToFile(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing parent folders are created first, so a path in a new folder works.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the alpha channel; the quality value of 100 is ignored for this lossless
            // format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        }
    }

    /**
     * 把 base64(可带 data:...;base64, 前缀)解码写入文件，成功返回 true
     */
    public static boolean coverBase64ToFile(String base64, String path) {
        if (base64 == null) {
            return false;
        }
        int comma = base64.indexOf(',');
        // Example: "data:image/png;base64,AAAA" becomes "AAAA"; text without the prefix is decoded
        // as it is.
        if (base64.startsWith("data:") && comma > 0) {
            base64 = base64.substring(comma + 1);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(Base64.decode(base64, Base64.DEFAULT));
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * 采样率：宽高比例中较大的一个(四舍五入)，不超过要求时为 1
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Example: 4000x3000 with a 1000x1000 request gives ratios 3 and 4, so 4; 1500x900 gives
        // round(1.5) = 2 and round(0.9) = 1, so 2.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.max(heightRatio, widthRatio);
        }
        return inSampleSize;
    }
}
