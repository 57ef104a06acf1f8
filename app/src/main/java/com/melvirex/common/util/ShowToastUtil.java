/*
 * Shows a toast from any thread: it runs directly when already on the main looper and is posted to
 * the main thread otherwise.
 */
package com.melvirex.common.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ShowToastUtil {
    private static Handler uiHandler = new Handler(Looper.getMainLooper());
    public static void postToast(final String text, final int duration) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DataUtil.instance, text, duration).show();
            }
        };

        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            uiHandler.post(r);
        }
    }
}
