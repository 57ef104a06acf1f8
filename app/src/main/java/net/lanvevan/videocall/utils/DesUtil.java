/*
 * Encrypts and decrypts strings with DES in ECB mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text through Base64Util. The key string's bytes become the DES key, so
 * encryptDes and decryptDes must be given the same key string. Both cipher methods print any
 * exception and return null. A separate helper turns hex text into a UTF-8 string.
 */
package net.lanvevan.videocall.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class DesUtil {

    /**
     * Strips spaces, parses each pair of hex digits into one byte, and decodes the bytes as UTF-8,
     * so "48 69" becomes "Hi". A pair that fails to parse leaves that byte 0, and an odd trailing
     * digit is dropped by the integer division. Null or empty input returns null.
     */
    public static String hexToString(String hexStr) {
        String value = null;
        if (hexStr != null && !hexStr.equals("")) {
            hexStr = hexStr.replace(" ", "");
            // If the UTF-8 decoding below threw, this space-stripped hex text would be returned
            // instead.
            value = hexStr;
            byte[] bs = new byte[hexStr.length() / 2];

            for(int i = 0; i < bs.length; ++i) {
                try {
                    bs[i] = (byte)(Integer.parseInt(hexStr.substring(2 * i, 2 * i + 2), 16) & 255);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

            try {
                value = new String(bs, "UTF-8");
                new String();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return value;
    }

    public static String encryptDes(String encryptKey, String encryptStr) {
        String encryptedData = null;
        try {
            SecureRandom random = new SecureRandom();
            // DESKeySpec takes the first eight bytes of the key in the platform default charset.
            // It throws InvalidKeyException when fewer are available, which ends in a null result.
            DESKeySpec desKey = new DESKeySpec(encryptKey.getBytes());
            // 创建一个密匙工厂，然后用它把DESKeySpec转换成
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKey);
            // Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // 用密匙初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, securekey, random);
            // Plaintext bytes also use the platform default charset. The ciphertext is padded to a
            // multiple of eight bytes before it is Base64-encoded.
            encryptedData = Base64Util.encode(cipher.doFinal(encryptStr.getBytes()));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return encryptedData;
    }

    public static String decryptDes(String decryptKey, String decryptStr) {
        String decryptedData = null;
        try {
            new Base64Util();
            // decode skips the spaces that encode inserts between groups, so encryptDes output
            // decodes here unchanged.
            byte[] byteMi = Base64Util.decode(decryptStr);
            SecureRandom random = new SecureRandom();
            DESKeySpec desKey = new DESKeySpec(decryptKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKey);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, securekey, random);
            // A wrong key or altered ciphertext typically fails the padding check here with
            // BadPaddingException, which yields null.
            byte[] decryptData = cipher.doFinal(byteMi);
            decryptedData = new String(decryptData);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return decryptedData;
    }
}
