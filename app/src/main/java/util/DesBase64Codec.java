/*
 * Encrypts and decrypts strings with DES/CBC/PKCS5Padding under a fixed IV, and carries the
 * ciphertext as Base64 through its own encoder and decoder. encryptDes passes cipher output to
 * encodeBase64. decryptDes first runs decodeBase64, which drives decodeBase64ToStream and
 * base64Value, and then the cipher. Encryption turns any failure into an empty string, while
 * decryption throws.
 */
package util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DesBase64Codec {
    /**
     * Index 64 ('=') is never used by the encoder, because every index there is masked with 63.
     */
    private static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
    /**
     * Both directions wrap this same array, so encryption and decryption must see identical bytes.
     */
    private static byte[] iv = new byte[]{1, 2, 3, 4, 5, 6, 7, 8};

    /**
     * Maps a digit to its 6-bit value by ASCII range: 'c' (99) gives 26 + (99 - 97) = 28. '='
     * yields 0, so a padded quad still sums cleanly. Any other character throws.
     */
    private static int base64Value(char digit) {
        if (digit >= 65 && digit <= 90) {
            return digit - 65;
        } else if (digit >= 97 && digit <= 122) {
            return 26 + (digit - 97);
        } else if (digit >= 48 && digit <= 57) {
            return 52 + (digit - 48);
        } else {
            switch (digit) {
                case '+':
                    return 62;
                case '/':
                    return 63;
                case '=':
                    return 0;
                default:
                    throw new RuntimeException("unexpected code: " + digit);
            }
        }
    }

    // des加密
    public static String encryptDes(String data, String key) {
        AlgorithmParameterSpec paramSpec = new IvParameterSpec(iv);
        // The key comes from the platform charset. DES needs at least 8 key bytes, otherwise init
        // throws InvalidKeyException and this method returns "".
        Key desKey = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher;
        try {
            cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, desKey, paramSpec);
            byte[] bytes = cipher.doFinal(data.getBytes());
            return encodeBase64(bytes);
        } catch (NoSuchAlgorithmException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            return "";
        } catch (NoSuchPaddingException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            return "";
        } catch (InvalidKeyException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            return "";
        } catch (InvalidAlgorithmParameterException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            return "";
        } catch (IllegalBlockSizeException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            return "";
        } catch (BadPaddingException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            return "";
        }
    }

    // base64编码
    private static String encodeBase64(byte[] bytes) {
        int length = bytes.length;
        int c = 0;
        StringBuffer buf = new StringBuffer(bytes.length * 3 / 2);
        // This is the start index of the final complete 3-byte group. For 8 bytes, last is 5, so
        // the loop runs at i=0 and i=3 and exits at i=6.
        int last = length - 3;

        int i;
        for (i = 0; i <= last; ) {
            // Packs three bytes big-endian into 24 bits. The & 255 undoes sign extension of
            // negative bytes.
            int d = (bytes[i++] & 255) << 16 | (bytes[i++] & 255) << 8 | bytes[i++] & 255;
            buf.append(alphabet[d >> 18 & 63]);
            buf.append(alphabet[d >> 12 & 63]);
            buf.append(alphabet[d >> 6 & 63]);
            buf.append(alphabet[d & 63]);

            // a space after every 15 groups
            c++;
            // The result is 60-character runs separated by spaces. The decoder accepts them
            // because it skips any character <= 32 between quads.
            if (c >= 15) {
                buf.append(" ");
                c = 0;
            }
        }

        // With two bytes left (8 bytes, i=6), 16 bits fill three digits plus one '='. With one
        // byte left, the output is two digits plus "==". Here c is reused as the packed value.
        if (i == length + 0 - 2) {
            c = (bytes[i++] & 255) << 16 | (bytes[i++] & 255) << 8;
            buf.append(alphabet[c >> 18 & 63]);
            buf.append(alphabet[c >> 12 & 63]);
            buf.append(alphabet[c >> 6 & 63]);
            buf.append("=");
        } else if (i == length + 0 - 1) {
            c = (bytes[i] & 255) << 16;
            buf.append(alphabet[c >> 18 & 63]);
            buf.append(alphabet[c >> 12 & 63]);
            buf.append("==");
        }

        return buf.toString();
    }

    /**
     * Reads four-character quads and skips whitespace only before each quad. The input must hold
     * whole quads: a trailing partial quad makes charAt throw StringIndexOutOfBoundsException.
     */
    private static void decodeBase64ToStream(String base64String, OutputStream out) throws IOException {
        int length = base64String.length();
        int i = 0;

        while (true) {
            while (i < length && base64String.charAt(i) <= 32) {
                ++i;
            }

            if (i == length) {
                return;
            }

            // For example, "TWFu" gives the values 19, 22, 5 and 46, totalling 5071214, which
            // splits into the bytes 77, 97 and 110.
            int triple = (base64Value(base64String.charAt(i)) << 18) + (base64Value(base64String.charAt(i + 1)) << 12) + (base64Value(base64String.charAt(i + 2)) << 6) + base64Value(base64String.charAt(i + 3));
            out.write(triple >> 16 & 255);
            // '=' (61) in the third slot means one data byte and in the fourth slot means two.
            // Decoding stops at the first padded quad and ignores anything after it.
            if (base64String.charAt(i + 2) == 61) {
                return;
            }

            out.write(triple >> 8 & 255);
            if (base64String.charAt(i + 3) == 61) {
                return;
            }

            out.write(triple & 255);
            i += 4;
        }
    }

    /**
     * An IOException is rethrown unchecked without its cause. An invalid digit already throws from
     * base64Value.
     */
    private static byte[] decodeBase64(String base64String) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            decodeBase64ToStream(base64String, out);
        } catch (IOException e) {
            throw new RuntimeException();
        }

        byte[] result = out.toByteArray();

        try {
            out.close();
        } catch (IOException e) {
            System.err.println("Error while decoding BASE64: " + e.toString());
        }

        return result;
    }

    // des解密
    public static String decryptDes(String data, String key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Unlike encryptDes, every JCE failure reaches the caller. A wrong key or altered text
        // typically shows up as BadPaddingException.
        byte[] bytesrc = decodeBase64(data);
        IvParameterSpec iv = new IvParameterSpec(DesBase64Codec.iv);
        SecretKeySpec desKey = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, desKey, iv);
        byte[] bytesDest = cipher.doFinal(bytesrc);
        return new String(bytesDest);
    }
}
