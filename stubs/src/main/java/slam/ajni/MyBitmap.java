// Stand-in for the ID-card reader library's slam.ajni.MyBitmap (a native library's Java face, not
// served): makes a Bitmap of the decoded photo, width x height pixels of three bytes each in
// blue, green, red order, row by row from the top.
package slam.ajni;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class MyBitmap {
    private MyBitmap() {
    }

    public static Bitmap createMyBitmap(byte[] bgr, int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.rgb(bgr[3 * i + 2] & 0xff, bgr[3 * i + 1] & 0xff, bgr[3 * i] & 0xff);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
