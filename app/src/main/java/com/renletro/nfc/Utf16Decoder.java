/*
 * Decodes each pair of bytes as one little-endian UTF-16 unit, so 0x41 0x00 becomes 'A', then
 * trims characters at or below space from both ends.
 */
package com.renletro.nfc;

import com.renletro.util.ByteUtils;

/**
 * @description: utf-16 decoder
 */
public class Utf16Decoder {

    public static String decode(byte[] bytes) {
        int bytesLength = bytes.length;
        String string = "";
        for (int i = 0; i < bytesLength; i += 2) {
            int unsignedInt = ByteUtils.bytesToInt(false, i, 2, bytes);
            string += (char) unsignedInt;
        }
        return string.trim();

    }
}
