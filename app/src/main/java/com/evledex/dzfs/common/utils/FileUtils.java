/*
 * Copies a file, or an asset into a directory, and deletes a file or a whole directory tree. Both
 * copy paths share one 8 KB stream loop. I/O failures are reported as false rather than thrown,
 * but a null destination or parent still throws.
 */
package com.evledex.dzfs.common.utils;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件复制与删除
 */
public class FileUtils {

    /**
     * 复制文件，目标目录不存在时创建；成功返回 true
     */
    public static boolean copyFile(File source, File dest) {
        if (source == null || !source.isFile()) {
            return false;
        }
        // The result of mkdirs is ignored. If it fails, opening the output stream throws and the
        // method returns false.
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 把 assets 下的文件复制到目录 parent，同名
     */
    public static boolean copyAssetsFile(AssetManager assetManager, String fileName, File parent) {
        if (!parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = assetManager.open(fileName);
             OutputStream out = new FileOutputStream(new File(parent, fileName))) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 删除文件或目录(连同其内容)
     */
    public static boolean deleteFile(String path) {
        return path != null && delete(new File(path));
    }

    /**
     * Children are deleted depth-first, so each directory is empty before its own delete. Child
     * results are ignored, and the return value reflects only this file's delete.
     */
    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // The caller's try-with-resources closes both streams after this flush.
        out.flush();
    }
}
