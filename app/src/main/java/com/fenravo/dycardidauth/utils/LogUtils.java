/*
 * Thin wrappers over android.util.Log. Calls with one argument log under the fixed tag below, and
 * calls with two take the caller's tag. Every message goes through String.valueOf, so a null
 * message logs as the text "null" instead of throwing.
 */
package com.fenravo.dycardidauth.utils;

import android.util.Log;

/** Log lines of the DY reader SDK under one tag. */
public class LogUtils {
    private static final String TAG = "dycardidauth";

    public static void e(String msg) { Log.e(TAG, String.valueOf(msg)); }

    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }

    public static void d(String msg) { Log.d(TAG, String.valueOf(msg)); }

    public static void i(String msg) { Log.i(TAG, String.valueOf(msg)); }

    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }

    /**
     * Logs at verbose level, the lowest of the levels offered here.
     */
    public static void print(String msg) { Log.v(TAG, String.valueOf(msg)); }
}
