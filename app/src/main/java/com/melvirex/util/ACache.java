/*
 * Reads string values cached as files under the app's cache directory in ACache, one file per key.
 * get creates the directory if needed and returns a new instance on each call.
 */
package com.melvirex.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 文件缓存：每个key一个文件，位于应用缓存目录的ACache下
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        dir.mkdirs();
        return new ACache(dir);
    }

    public String getAsString(String key) {
        // The file name is the key's hashCode, so keys with equal hashes share a file; "Aa" and
        // "BB" both map to 2112.
        File file = new File(dir, String.valueOf(key.hashCode()));
        if (!file.exists()) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int n = 0;
            // Stops at end of stream, so a file that shrank after length() was read yields only
            // the bytes actually read.
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
            return new String(data, 0, n, "UTF-8");
        } catch (IOException e) {
            // A read error gives null, the same as a missing file.
            return null;
        }
    }
}
