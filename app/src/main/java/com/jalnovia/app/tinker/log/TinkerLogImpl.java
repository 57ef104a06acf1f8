/*
 * Sends Tinker's log to android.util.Log, formatting each message with its arguments. The debug
 * flag in TinkerPatchHelper is read on every verbose or debug call, so a later setDebug takes
 * effect on the next line logged.
 */
package com.jalnovia.app.tinker.log;

import android.util.Log;

import com.jalnovia.app.tinker.util.TinkerPatchHelper;
import com.tencent.tinker.lib.util.TinkerLog;

/**
 * Writes Tinker's log to the Android log; verbose and debug lines only in debug mode.
 */
public class TinkerLogImpl implements TinkerLog.TinkerLogImp {

    private static String format(String fmt, Object... values) {
        // Without arguments the message is used as is, so a plain '%' in it cannot make
        // String.format throw; with arguments, a pattern that does not match them throws to the
        // caller.
        return values == null || values.length == 0 ? fmt : String.format(fmt, values);
    }

    @Override
    public void v(String tag, String msg, Object... values) {
        if (TinkerPatchHelper.isDebug()) {
            Log.v(tag, format(msg, values));
        }
    }

    @Override
    public void i(String tag, String msg, Object... values) {
        Log.i(tag, format(msg, values));
    }

    @Override
    public void w(String tag, String msg, Object... values) {
        Log.w(tag, format(msg, values));
    }

    @Override
    public void d(String tag, String msg, Object... values) {
        if (TinkerPatchHelper.isDebug()) {
            Log.d(tag, format(msg, values));
        }
    }

    @Override
    public void e(String tag, String msg, Object... values) {
        Log.e(tag, format(msg, values));
    }

    @Override
    public void printErrStackTrace(String tag, Throwable tr, String format, Object... values) {
        Log.e(tag, format(format, values), tr);
    }
}
