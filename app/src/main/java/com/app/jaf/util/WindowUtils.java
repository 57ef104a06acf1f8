package com.app.jaf.util;

import android.app.Activity;
import android.view.WindowManager;

/** Window helpers. */
public final class WindowUtils {
    private WindowUtils() {
    }

    /** Dims the activity's window (alpha below 1) behind a popup, or undims it (alpha 1). */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha < 1f) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }
}
