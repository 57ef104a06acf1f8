/*
 * Static helpers that write to logcat at verbose, debug, info or warn level under the given tag; a
 * null message is written as the text "null".
 */
package com.app.jaf.log;

import android.util.Log;

/** Tagged logcat output for the device packages; an empty tag is written as AppLog. */
public final class AppLog {
    private AppLog() {
    }

    private static String tag(String tag) {
        // Null and empty tags both fall back to "AppLog", so the tagless log(message) lands under
        // that name.
        return tag == null || tag.isEmpty() ? "AppLog" : tag;
    }

    public static void verbose(String tag, String message) {
        Log.v(tag(tag), String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag(tag), String.valueOf(message));
    }

    public static void log(String message) {
        debug("", message);
    }

    public static void log(String tag, String message) {
        debug(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag(tag), String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag(tag), String.valueOf(message));
    }
}
