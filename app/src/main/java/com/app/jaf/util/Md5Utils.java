/*
 * Hashes the string's bytes, in the platform default charset, with MD5 and returns 32 lowercase
 * hex digits, two per byte. Any exception, including one from a null argument, is caught and
 * yields an empty string.
 */
package com.app.jaf.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5辅助类
 */

public class Md5Utils {

    /**
     * 对数据进行md5转换
     */
    public static String md5(final String data) {

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data.getBytes());
            byte messageDigest[] = md.digest();

            StringBuffer sb = new StringBuffer("");
            for (byte b : messageDigest) {
                int i = b;
                // Java bytes are signed, so negatives are shifted into 0..255 (for example, -1
                // becomes 255 and prints as ff). Values below 16 get a leading zero so every byte
                // stays two digits.
                if (i < 0)
                    i = 0x100 + b;
                if (i < 0x10)
                    sb.append("0");
                sb.append(Integer.toHexString(i));
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
