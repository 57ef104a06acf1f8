/*
 * Converts between space-separated hex text and byte arrays. hext_to_Byte removes the spaces and
 * parses each two-digit pair. byte_To_Hex writes uppercase two-digit pairs joined by single
 * spaces, so text it produces parses back to the same bytes.
 */
package com.fenravo.dycardidauth.utils;

/** Hex text ("05 00 00") to bytes and back. */
public class IDCommon {
    public static byte[] hext_to_Byte(String hex) {
        String s = hex.replace(" ", "");
        // The length is halved with integer division, so odd-length input drops the last digit:
        // "0A1" gives one byte, 0x0A.
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // A pair that is not valid hex makes Integer.parseInt throw NumberFormatException.
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    public static String byte_To_Hex(byte[] data) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            if (sb.length() > 0) sb.append(' ');
            // Masking with 0xff keeps negative bytes positive, so (byte) -1 prints as FF instead
            // of a sign-extended value.
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
