// Stand-in for the L logger shipped beside KLog (com.socks.library, not served): the called
// members, on android.util.Log (f: flow/info lines, e: errors).
package com.socks.library;

import android.util.Log;

public final class L {
    private L() {
    }

    public static void f(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void f(String tag, String msg, Throwable tr) {
        Log.i(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
