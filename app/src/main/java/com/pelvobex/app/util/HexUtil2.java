/*
 * Formats bytes as uppercase hex pairs separated by single spaces.
 */
package com.pelvobex.app.util;

import java.util.Locale;

/**
 * 字节转换
 */
public final class HexUtil2 {

    private static final char[] hexDigits = "0123456789ABCDEF".toCharArray();

    /**
     * 获取16进制字符
     */
    public static String toHexString(final byte[] b, final int length) {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // High nibble first, then low: {0x0A, 0xFF} with length 2 gives "0A FF", and trim
            // drops the last space.
            sb.append(hexDigits[(b[i] & 0xFF) >> 4]);
            sb.append(hexDigits[b[i] & 0x0F]);
            sb.append(' ');
        }
        return sb.toString().trim().toUpperCase(Locale.US);
    }
}
