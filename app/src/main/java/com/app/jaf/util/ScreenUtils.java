/*
 * Converts dp to pixels, reads screen sizes from the display metrics, and captures an activity's
 * window as a bitmap. Nothing is cached, so each call reads the metrics afresh.
 */
package com.app.jaf.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

/** Screen sizes and dp/px conversion. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** dp to px with the system display density. */
    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.625 is 26.25, plus
        // 0.5 gives 26.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** dp to px with the context's display density. */
    public static int dpToPx(Context context, float dp) {
        return dpToPx2(context, dp);
    }

    public static int dpToPx2(Context context, float dp) {
        // Uses the same rounding as dpToPx(float), but with the density from the context's
        // resources.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayWidth(context);
    }

    /** The shorter side of the screen. */
    public static int getMinScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Because it takes the smaller side, the result stays the same when the device turns.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /** The activity's window content between rows top and bottom, as a bitmap. */
    public static Bitmap captureScreen(Activity activity, int top, int bottom) {
        View decor = activity.getWindow().getDecorView();
        int width = Math.max(1, decor.getWidth());
        // The bitmap is at least as tall as bottom, so a bottom below the view leaves empty rows
        // instead of failing.
        int height = Math.max(1, Math.max(decor.getHeight(), bottom));
        Bitmap full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(full));
        // top and bottom are clamped so the crop has at least one row inside the bitmap: with
        // height 1920, top 2000 and bottom 100 give from 1919 and to 1920.
        int from = Math.max(0, Math.min(top, height - 1));
        int to = Math.max(from + 1, Math.min(bottom, height));
        Bitmap part = Bitmap.createBitmap(full, 0, from, width, to - from);
        // When createBitmap hands back the same bitmap, it must not be recycled, since it is the
        // result.
        if (part != full) {
            full.recycle();
        }
        return part;
    }
}
