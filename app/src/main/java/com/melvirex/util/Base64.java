/*
 * Encodes bytes as Base64 with Android's encoder, NO_WRAP so no line breaks.
 */
package com.melvirex.util;

/**
 * Base64编码
 */
public class Base64 {
    public static String encodeBytes(byte[] source) {
        return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
    }
}
