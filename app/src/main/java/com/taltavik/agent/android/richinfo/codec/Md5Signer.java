/*
 * A single shared instance turns text into UTF-8 bytes for two jobs: sign returns the MD5 digest
 * as 32 lower-case hex characters, and compress returns a gzip stream of those bytes. Neither
 * method changes any field, so calls from different threads do not affect each other.
 */
package com.taltavik.agent.android.richinfo.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPOutputStream;

/** Signs the collector's request headers (MD5, lower-case hex) and gzips request bodies. */
public final class Md5Signer {
    private static final Md5Signer INSTANCE = new Md5Signer();
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private Md5Signer() {
    }

    public static Md5Signer getInstance() {
        return INSTANCE;
    }

    public String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes each byte unsigned before formatting, so a byte of -1
                // becomes "ff" rather than a sign-extended value, and %02x pads 0x05 to "05".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** text as UTF-8, gzipped. */
    public byte[] compress(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(text.getBytes(UTF8));
            gzip.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
