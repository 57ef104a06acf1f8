// Stand-in for NoHttp's Logger (com.yanzhenjie.nohttp, not served): the called members, on
// android.util.Log; nothing is written unless debug is on.
package com.yanzhenjie.nohttp;

import android.util.Log;

public final class Logger {
    private static String tag = "NoHttp";
    private static boolean debug;

    private Logger() {
    }

    public static void setTag(String tag) {
        Logger.tag = tag;
    }

    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }

    public static void d(Object msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(Object msg) {
        if (debug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
