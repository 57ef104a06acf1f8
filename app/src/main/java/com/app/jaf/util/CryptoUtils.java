package com.app.jaf.util;

import util.DesBase64Codec;

/**
 * Symmetric encryption of request params, replies and web-page queries: DES/CBC with Base64 text
 * (util.DesBase64Codec) under an eight-character key, either a request's own key or the shared
 * {@link #key}.
 */
public class CryptoUtils {

    /**
     * The shared key, built once by AppSetup.buildRequestKey; empty or "-1" means not built yet.
     */
    public static String key = "-1";

    public static String encryptWithKey(String text, String key) {
        return DesBase64Codec.encryptDes(text, key);
    }

    /**
     * Returns "" when the text does not decrypt under this key.
     */
    public static String decryptWithKey(String text, String key) {
        try {
            return DesBase64Codec.decryptDes(text, key);
        } catch (Exception e) {
            return "";
        }
    }

    public static String encrypt(String text) {
        return encryptWithKey(text, key);
    }

    public static String decrypt(String text) {
        return decryptWithKey(text, key);
    }

    /**
     * Lower-case hex of the text's bytes.
     */
    public static String toHex(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : text.getBytes()) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
