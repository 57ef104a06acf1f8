/*
 * Static byte helpers for logging and decoding reader data: bytes to spaced hex text and back,
 * little-endian UTF-16 byte pairs to text, Base64 to Bitmap, and UTF-8 conversion.
 */
package com.pritania.idcardauth.Utils;

import android.graphics.Bitmap;
import android.util.Base64;

import com.taltavik.agent.android.instrumentation.BitmapFactoryInstrumentation;

public class ByteUtils {
    public static String toHexString(byte[] data) {
        StringBuilder sb = new StringBuilder("");
        // Each byte becomes two uppercase hex digits and a space, e.g. {0x0A, 0xFF} gives "0A FF
        // "; null or empty input gives null, not an empty string.
        if (data != null && data.length > 0) {
            for (int i = 0; i < data.length; i++) {
                String hex = Integer.toHexString(data[i] & 0xFF).toUpperCase();
                if (hex.length() < 2) {
                    sb.append(0);
                }
                sb.append(hex + " ");
            }
            return sb.toString();
        }
        return null;
    }

    public static Bitmap decodeBitmap(String base64) {
        try {
            // Any exception, such as malformed Base64, is caught and turned into a null result.
            byte[] tmpByte = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactoryInstrumentation.decodeByteArray(tmpByte, 0, tmpByte.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] hexStringToBytes(String hexMsg) {
        // Accepts the toHexString format: split drops the trailing empty piece, so "0A FF " gives
        // two bytes, and 0xFF is cast to -1. A token that is not hex throws NumberFormatException.
        String[] str_bytes = hexMsg.split(" ");
        byte[] to_bytes = new byte[str_bytes.length];
        for (int i = 0; i < str_bytes.length; i++) {
            int tmp = Integer.parseInt(str_bytes[i], 16);
            to_bytes[i] = (byte) tmp;
        }
        return to_bytes;
    }

    public static String bytesToUnicodeString(byte[] unicodeBytes, int start,
                          int stop) {
        StringBuffer retSb = new StringBuffer("");
        // Reads two bytes per pass, low then high, because i advances inside the body and again in
        // the loop header, so stop minus start should be even; e.g. 41 00 gives 'A'. The char cast
        // keeps only the low 16 bits, so a sign-extended high byte still gives the right
        // character.
        for (int i = start; i < stop; i++) {
            int tmp = unicodeBytes[i++];
            if (tmp < 0)
                tmp += 256;
            tmp += unicodeBytes[i] << 8;
            retSb.append((char) tmp);
        }
        return retSb.toString();
    }

    /** Bytes as UTF-8 text. */
    public static String bytesToString(byte[] data) {
        return data == null ? "" : new String(data, java.nio.charset.Charset.forName("UTF-8"));
    }

    /** Text as UTF-8 bytes. */
    public static byte[] stringToBytes(String text) {
        return text.getBytes(java.nio.charset.Charset.forName("UTF-8"));
    }
}
