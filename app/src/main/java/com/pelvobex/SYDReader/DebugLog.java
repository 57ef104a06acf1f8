package com.pelvobex.SYDReader;

import android.util.Log;

/** Hex dumps of frames, written only while enabled. */
public final class DebugLog {
    public static boolean enabled = false;

    public static void info(String tag, String msg) { Log.i(tag, msg); }

    public static void error(String tag, String msg) { Log.e(tag, msg); }
}
