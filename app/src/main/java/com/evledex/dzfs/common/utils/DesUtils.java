/*
 * Encrypts and decrypts strings with DES/ECB/PKCS5Padding under a key fixed at construction, and
 * carries ciphertext as uppercase hex. Both directions return their input unchanged when any step
 * throws, so the return value alone does not tell a failure apart from a result.
 */
package com.evledex.dzfs.common.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 查询参数的 DES 加解密(DES/ECB/PKCS5Padding，密文为大写十六进制)。
 * 密钥与服务端约定，取前 8 字节
 */
public class DesUtils {
    private static final String DEFAULT_KEY = "dzfs_key";

    private final SecretKeySpec key;

    public DesUtils() {
        this(DEFAULT_KEY);
    }

    public DesUtils(String key) {
        byte[] k = new byte[8];
        byte[] src = key.getBytes(StandardCharsets.UTF_8);
        // A key shorter than 8 UTF-8 bytes is zero-padded and a longer one is truncated to its
        // first 8 bytes. A null key throws here.
        System.arraycopy(src, 0, k, 0, Math.min(8, src.length));
        this.key = new SecretKeySpec(k, "DES");
    }

    public String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] out = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : out) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return plain;
        }
    }

    public String decrypt(String hex) {
        try {
            // An odd-length string silently drops its last character. A non-hex pair throws, so
            // the input string comes back unchanged.
            byte[] in = new byte[hex.length() / 2];
            for (int i = 0; i < in.length; i++) {
                in[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            }
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return hex;
        }
    }
}
