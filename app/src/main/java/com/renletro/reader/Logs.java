package com.renletro.reader;

import android.util.Log;

/** Log lines of the reader SDK. */
public final class Logs {
    private static final String TAG = "renletro";

    public static void log(String msg) { Log.d(TAG, String.valueOf(msg)); }

    public static void info(String msg) { Log.i(TAG, String.valueOf(msg)); }

    public static void write(String msg) { Log.v(TAG, String.valueOf(msg)); }
}
