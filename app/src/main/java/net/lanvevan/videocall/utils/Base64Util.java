/*
 * Converts between bytes and standard Base64 text with '=' padding, and both directions index one
 * shared alphabet table. The encoder reads the input three bytes at a time, writes four characters
 * per group, and pads any one- or two-byte tail. The decoder reads four characters per group
 * through decodeChar into an output stream, and decode collects that stream into a byte array.
 */
package net.lanvevan.videocall.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes and decodes Base64 text. The encoder puts a space after every fifteen groups of four characters.
 */
public final class Base64Util {

    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Maps one character to its six-bit value: 'A'..'Z' give 0..25, 'a'..'z' give 26..51 and
     * '0'..'9' give 52..61. '=' yields 0 so padding adds no bits, and any other character throws.
     */
    private static int decodeChar(char c) {
        if (c >= 'A' && c <= 'Z') {
            return c - 65;
        } else if (c >= 'a' && c <= 'z') {
            return c - 97 + 26;
        } else if (c >= '0' && c <= '9') {
            return c - 48 + 26 + 26;
        } else
            switch (c) {
                case '+':
                    return 62;
                case '/':
                    return 63;
                case '=':
                    return 0;
                default:
                    throw new RuntimeException("unexpected code: " + c);
            }
    }

    /**
     * Encodes a byte array into BASE64 <code>String</code>.
     *
     * @param bytes array containing the bytes to be encoded.
     * @return A BASE64 encoded <code>String</code>.
     */
    public static String encode(byte[] bytes) {
        int outputLen = bytes.length;
        // Only a capacity hint; StringBuffer grows if the four-per-three output plus separators
        // exceeds it.
        StringBuffer out = new StringBuffer(outputLen * 3 / 2);
        int inputPtr = 0;
        // Last index at which a full three-byte group can start. For 7 bytes it is 4, so groups
        // start at 0 and 3, and index 6 is left as a one-byte tail.
        int remainderLen = outputLen - 3;
        int lineCount = 0;
        for (; inputPtr <= remainderLen; inputPtr += 3) {
            // Packs three bytes big-endian into 24 bits; masking with 0xFF stops negative bytes
            // from sign-extending. Each six-bit slice from the top then indexes ALPHABET.
            int i = (bytes[inputPtr] & 0xFF) << 16 | (bytes[inputPtr + 1] & 0xFF) << 8 | bytes[inputPtr + 2] & 0xFF;
            out.append(ALPHABET[i >> 18 & 63]);
            out.append(ALPHABET[i >> 12 & 63]);
            out.append(ALPHABET[i >> 6 & 63]);
            out.append(ALPHABET[i & 63]);
            // lineCount holds the number of groups written since the last separator. When a group
            // is written while it is 14, that group is the fifteenth, so a space follows and the
            // count restarts at 0.
            if (lineCount >= 14) {
                out.append(" ");
                lineCount = 0;
            } else {
                lineCount++;
            }
        }
        // Two bytes remain: their 16 bits fill three characters, the third with two zero low bits,
        // and one '=' completes the group. For example, bytes 'M','a' give "TWE=".
        if (inputPtr == outputLen + 0 - 2) {
            int i = (bytes[inputPtr] & 0xFF) << 16 | (bytes[inputPtr + 1] & 0xFF) << 8;
            out.append(ALPHABET[i >> 18 & 63]);
            out.append(ALPHABET[i >> 12 & 63]);
            out.append(ALPHABET[i >> 6 & 63]);
            out.append("=");
        } else if (inputPtr == outputLen + 0 - 1) {
            int i = (bytes[inputPtr] & 0xFF) << 16;
            out.append(ALPHABET[i >> 18 & 63]);
            out.append(ALPHABET[i >> 12 & 63]);
            out.append("==");
        }
        return out.toString();
    }

    /**
     * Characters at or below space are skipped only before a group starts, never inside one. Each
     * group assumes four more characters exist, so a truncated tail throws
     * StringIndexOutOfBoundsException from charAt.
     */
    private static void decodeInto(String Base64, OutputStream fos) throws IOException {
        int max = Base64.length();
        for (int position = 0; ; ) {
            while (position < max && Base64.charAt(position) <= ' ') {
                position++;
            }
            if (position == max) {
                break;
            }
            // Combines four six-bit values into 24 bits, first character highest; '=' contributes
            // zero bits.
            int value = (decodeChar(Base64.charAt(position)) << 18) + (decodeChar(Base64.charAt(position + 1)) << 12) + (decodeChar(Base64
                    .charAt(position + 2)) << 6) + decodeChar(Base64.charAt(position + 3));
            fos.write(value >> 16 & 255);
            // '=' in the third position means the group held one byte, so decoding stops after
            // writing it; any text after the padding is ignored.
            if (Base64.charAt(position + 2) == '=') {
                break;
            }
            fos.write(value >> 8 & 255);
            // '=' in the fourth position means two bytes, so decoding stops after the second.
            if (Base64.charAt(position + 3) == '=') {
                break;
            }
            fos.write(value & 255);
            position += 4;
        }
    }

    /**
     * Decodes a BASE64 encoded <code>String</code>. Whitespace and control characters before a group of four are skipped;
     * any other unexpected character throws a <code>RuntimeException</code>.
     *
     * @param base64Str encoded <code>String</code> to be decoded.
     * @return A byte array containing decoded bytes.
     */
    public static byte[] decode(String base64Str) {
        // ByteArrayOutputStream writes do not throw IOException, so the catch only satisfies
        // decodeInto's checked signature.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            decodeInto(base64Str, baos);
        } catch (IOException e) {
            throw new RuntimeException();
        }
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            System.err.println("Error while decoding BASE64: " + e.toString());
        }
        return bytes;
    }
}
