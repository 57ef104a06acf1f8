/*
 * Appends messages through KLog to a file in the work directory's log folder. The file name is
 * log_dzfs_ followed by a yyyy-MM-dd date fixed when the class loads, so a long-running process
 * keeps writing to that day's file.
 */
package com.evledex.dzfs.common.log;

import android.content.Context;

import com.evledex.dzfs.common.WorkDirHelper;
import com.socks.library.KLog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LogHelper {
    private static String fileName = "log_dzfs_";
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    static {
        fileName += format.format(new Date());
    }

    public static void file(Context context, Object msg) {
        WorkDirHelper.init(context);
        String parentPath = WorkDirHelper.getInstance().getLogDir().getPath();
        KLog.file("Log", parentPath, fileName, msg);
    }
}
