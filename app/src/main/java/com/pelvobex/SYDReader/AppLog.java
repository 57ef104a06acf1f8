/*
 * Sends each message to android.util.Log at the named level; log() is the same as info(). A null
 * msg is printed as "null" through String.valueOf.
 */
package com.pelvobex.SYDReader;

import android.util.Log;

/** Log lines of the SYD reader SDK; an empty tag becomes "SYDReader". */
public final class AppLog {
    /**
     * A null tag falls back to "SYDReader" as well as an empty one.
     */
    private static String tag(String tag) { return tag == null || tag.length() == 0 ? "SYDReader" : tag; }

    public static void debug(String tag, String msg) { Log.d(tag(tag), String.valueOf(msg)); }

    public static void info(String tag, String msg) { Log.i(tag(tag), String.valueOf(msg)); }

    public static void warn(String tag, String msg) { Log.w(tag(tag), String.valueOf(msg)); }

    public static void verbose(String tag, String msg) { Log.v(tag(tag), String.valueOf(msg)); }

    public static void log(String tag, String msg) { Log.i(tag(tag), String.valueOf(msg)); }
}
