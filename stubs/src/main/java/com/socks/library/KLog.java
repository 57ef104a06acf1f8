// Stand-in for KLog (com.socks.library, not served): the called members, on android.util.Log;
// file() appends the message to a file in the given directory.
package com.socks.library;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public final class KLog {
    private static final String DEFAULT_TAG = "KLog";

    private KLog() {
    }

    /**
     * Only the message is logged here, while KLog itself puts the caller's file, line and method
     * before it.
     */
    public static void d(Object msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object... objects) {
        Log.d(tag, join(objects));
    }

    public static void e(Object msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void file(String tag, String targetDirectory, String fileName, Object msg) {
        File dir = new File(targetDirectory);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.e(tag, "cannot create " + dir);
            return;
        }
        try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, fileName), true), "UTF-8")) {
            out.write(String.valueOf(msg));
            out.write('\n');
        } catch (IOException e) {
            Log.e(tag, "cannot write " + fileName, e);
        }
    }

    private static String join(Object... objects) {
        if (objects == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object o : objects) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(o);
        }
        return sb.toString();
    }
}
