/*
 * Formats bytes as uppercase two-digit hex, optionally grouped with spaces.
 */
package com.renletro.util;

/**
 * @description: 字节数组转十六进制字符串
 */
public class HexUtils {
    public static String toHexString(byte[] array, int seg, int offset, int len) {
        StringBuilder sb = new StringBuilder("");
        String result = null;
        // A null or empty array gives null, not an empty string.
        if (array == null || array.length <= 0) {
            result = null;
        } else {
            if (seg < 0) {
                seg = 4;
            }
            int v = 0;
            for (int i = offset; i < offset + len && i < array.length; i++) {
                // A negative seg becomes 4, and zero means no spaces. With seg 2, bytes 0x0A 0xFF
                // 0x01 give "0AFF 01".
                if (seg > 0 && (i - offset) % seg == 0 && i > offset) {
                    sb.append(" ");
                }
                v = array[i] & 0xFF;
                String hv = Integer.toHexString(v);
                if (hv.length() < 2) {
                    sb.append(0);
                }
                sb.append(hv.toUpperCase());
            }
            result = sb.toString();
        }
        return result;
    }
}
