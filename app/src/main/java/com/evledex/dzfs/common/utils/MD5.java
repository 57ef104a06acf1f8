/*
 * Computes MD5 digests of UTF-8 strings or whole files and renders them as 32-character lowercase
 * hex. Any exception, such as a missing file or null input, yields null.
 */
package com.evledex.dzfs.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 文件摘要
 */
public class MD5 {
    /**
     * 字符串(UTF-8)的 MD5，32 位小写十六进制
     */
    public static String getMD5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 文件的 MD5，32 位小写十六进制；读取失败时为 null
     */
    public static String getMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            // The file is streamed in 8 KB chunks, so memory use stays the same whatever the file
            // size.
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            return hex(digest.digest());
        } catch (Exception e) {
            return null;
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // The mask turns each byte into 0 to 255 before formatting, so the byte -1 prints as
            // ff.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
