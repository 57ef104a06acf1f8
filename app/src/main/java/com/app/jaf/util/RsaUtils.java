/*
 * Produces an encrypted token. encryptSigned takes 16 hex digits from the middle of the data's
 * MD5, joins them to appKey with '@', and RSA-encrypts the result with PKCS#1 v1.5 padding.
 * encryptRsa turns the ciphertext into text with BytesStringConverter and then into hex through
 * CryptoUtils.toHex.
 */
package com.app.jaf.util;

import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;

import com.app.jaf.log.Logger2;

import codec.BytesStringConverter;

/**
 * RSA加密
 */
public class RsaUtils {

    /**
     * 公钥加密：对数据md5摘要的一段与appKey拼接后加密
     */
    public static String encryptSigned(String data, String appKey, RSAPublicKey pubKey) throws Exception {
        StringBuffer buffer = new StringBuffer();
        // substring(8, 24) keeps hash characters 8 through 23. For example,
        // 0123456789abcdef0123456789abcdef gives 89abcdef01234567. If md5 returned the empty
        // string, substring throws.
        String bufferString = Md5Utils.md5(data).substring(8, 24);
        buffer.append(bufferString).append("@").append(appKey);

        return encryptRsa(buffer.toString(), pubKey);
    }

    /**
     * 1.字符串加密
     * 2.编码成hex字符串
     */
    public static String encryptRsa(String data, RSAPublicKey pubKey) throws Exception {
        byte[] b2 = null;
        // RSA加密
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // The plaintext uses the default charset. PKCS#1 padding limits it to the key size in
            // bytes minus 11, for example 117 bytes for a 1024-bit key, so a long appKey makes
            // doFinal throw.
            b2 = cipher.doFinal(data.getBytes());
            BytesStringConverter bytesStringConverter = new BytesStringConverter();
            return CryptoUtils.toHex(bytesStringConverter.convert(b2));
        } catch (Exception e) {
            Logger2.error("RSA" + "加密出错:", e);
            // Every failure is logged and rethrown as a RuntimeException that wraps the original
            // cause.
            throw new RuntimeException(e);
        }
    }
}
