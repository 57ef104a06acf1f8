/*
 * Shows a short text to the user inside an AppActivity. It prefers a Snackbar anchored on the
 * window's content view and falls back to a long toast when that view is not found. The
 * two-argument form uses the short Snackbar duration.
 */
package com.app.jaf.nohttp;

import android.view.View;
import android.widget.Toast;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.snackbar.SnackbarHelper;

public class MessageUtils {
    /**
     * 展示消息.
     *
     * @param activity Activity.
     * @param text     消息文本.
     */
    public static void showMessage(AppActivity activity, CharSequence text) {
        showMessage(activity, text, false);
    }

    public static void showMessage(AppActivity activity, CharSequence text, boolean isLongDuration) {
        View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);

        if (view != null) {
            if (isLongDuration)
                SnackbarHelper.makeLong(view, text + "").show();
            else
                SnackbarHelper.makeShort(view, text + "").show();
        } else
            Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}
