/*
 * Static helpers for files on local storage. getPathFromUri turns a file: or content: URI into a
 * path by asking the content resolver for the media data column, saveFile copies one file into a
 * folder in 8 KB chunks, and formatFileSize turns a file's length into text with binary units. The
 * class holds no state, and closeQuietly is also used by other readers that must release a stream
 * on every path.
 */
package com.app.jaf.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/** File paths from content URIs, copying, renaming and size text. */
public final class FileUtils2 {
    private FileUtils2() {
    }

    /** The file path behind a file: or content: URI; null if it has none. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A URI with no scheme is treated as a plain path, so "/sdcard/a.jpg" parsed as a URI
        // gives back "/sdcard/a.jpg".
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Only the DATA column is asked for; a provider that lacks it, or that returns no row,
            // ends in null below.
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex gives -1 when the column is absent, and getString would throw on
                // that index.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // A provider that refuses the query, for example with a SecurityException, gives null
            // instead of a crash; the finally block still closes the cursor.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** Copies source to dir/name, making dir if needed; false if it could not. */
    public static boolean saveFile(String dir, String name, File source) {
        if (source == null || !source.isFile()) {
            return false;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        File target = new File(folder, name);
        // Opening the output stream truncates the target, so copying a file onto itself would
        // empty it; that case is counted as done.
        if (target.getAbsolutePath().equals(source.getAbsolutePath())) {
            return true;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            // An existing target file is overwritten.
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // Both streams are closed on success and on IOException; a partly written target is
            // left in place after a failure.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static boolean renameFile(String from, String to) {
        return new File(from).renameTo(new File(to));
    }

    /** The file's size as text: "512B", "1.50KB", "2.00MB", "1.00GB". */
    public static String formatFileSize(String path) {
        // File.length() is 0 for a missing file, so a bad path gives "0B".
        long size = new File(path).length();
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // For example, 1536 bytes is 1.5 KB and prints as "1.50KB".
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            // For example, 3145728 bytes is 3 MB and prints as "3.00MB".
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        // Everything from 1 GB up is shown in GB, since there is no larger unit.
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
