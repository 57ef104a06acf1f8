/*
 * Builds an RSAPublicKey from the key text in UrlUtils.publicKey. StringBytesConverter turns the
 * text into bytes, which the RSA KeyFactory reads as an X.509 encoded key spec. getPublicKey
 * returns the static publicKey field when it is set; otherwise it parses again on every call and
 * never stores the parsed key in that field.
 */
package com.app.jaf.util;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import com.app.jaf.nohttp.UrlUtils;

import codec.StringBytesConverter;

/**
 * 解析RSA公钥
 */
public class RsaKeyUtils {

    /**
     * Public and writable from outside. When it is non-null, getPublicKey returns it without
     * parsing.
     */
    public static RSAPublicKey publicKey = null;

    /**
     * 获取公钥
     */
    public static RSAPublicKey getPublicKey() {
        RSAPublicKey key = null;
        if (publicKey != null) {
            return publicKey;
        } else {
            try {
                key = RsaKeyUtils.parsePublicKey(UrlUtils.publicKey);
            } catch (Exception e) {
                e.printStackTrace();
                // This branch runs only when publicKey was null at the check, so a parse failure
                // normally hands the caller null.
                key = publicKey;
            }
        }
        return key;
    }

    /**
     * 解析文本格式的公匙转化为byte数组
     */
    public static byte[] decodeKeyBytes(String sPublicKey) throws IOException {
        byte[] keyBytes = null;
        StringBytesConverter stringBytesConverter = new StringBytesConverter();
        keyBytes = stringBytesConverter.convert(sPublicKey);
        return keyBytes;
    }

    /**
     * 把文本格式的公匙转化为实体
     */
    public static RSAPublicKey parsePublicKey(String sPublicKey) throws Exception {

        byte[] keyBytes = decodeKeyBytes(sPublicKey);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");

        //公匙
        X509EncodedKeySpec pubKey = new X509EncodedKeySpec(keyBytes);
        RSAPublicKey publickey = (RSAPublicKey) keyFactory.generatePublic(pubKey);

        return publickey;
    }
}
