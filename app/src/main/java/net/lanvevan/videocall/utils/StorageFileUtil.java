/*
 * Returns the absolute path of a named file inside a folder on external storage named after the
 * app label. It creates the folder and an empty file first when they do not exist.
 */
package net.lanvevan.videocall.utils;

import android.content.Context;
import android.os.Environment;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.IOException;

public final class StorageFileUtil {

    public static String createFilePath(Context context, String fileName) {
        String fileSystemPath = Environment.getExternalStorageDirectory().getPath();
        // A null app label makes this File constructor throw NullPointerException.
        File fileDir = new File(fileSystemPath, AppNameHelper.getAppName(context));
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File file = new File(fileDir.getAbsolutePath(), fileName);
        if (!file.exists()) {
            try {
                // A failed creation is only printed, and the path is returned either way.
                file.createNewFile();
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return file.getAbsolutePath();
    }

}
