/*
 * Encodes and decodes Base64 with NO_WRAP, passing bytes through re before encoding and after
 * decoding, so only data produced by en reads back correctly through de. String helpers convert
 * with the platform default charset, and failures are printed and yield null.
 */
package com.melvirex.util;

import android.util.Base64;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class Base64Util {
	public static byte[] de(String encodedBytes) {
		return encodedBytes == null ? null : de(encodedBytes.getBytes());
	}

	public static byte[] de(byte[] encodedBytes) {
		byte[] decodedByte = null;
		try {
			decodedByte = re(Base64.decode(encodedBytes, Base64.NO_WRAP));
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return decodedByte;
	}

	/**
	 * Returns its argument unchanged, as do dstswc and estswc.
	 */
	public static String dests(String encodedStr) {
		return encodedStr;
	}

	public static String dstswc(String encodedStr) {
		return encodedStr;
	}

	public static byte[] en(byte[] encodedBytes) {
		byte[] bytesEncodedToBase64 = null;
		if (encodedBytes != null) {
			try {
				bytesEncodedToBase64 = Base64.encode(re(encodedBytes),
						Base64.NO_WRAP);
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			}
		}
		return bytesEncodedToBase64;
	}

	public static String ests(String encodedStr) {
		String bytesEncodedToBase64 = null;
		if (encodedStr == null) {
			bytesEncodedToBase64 = null;
		} else {
			byte[] bytesEncodedBack = en(encodedStr.getBytes());
			bytesEncodedToBase64 = new String(bytesEncodedBack);
		}
		return bytesEncodedToBase64;
	}

	public static String estswc(String encodedStr) {
		return encodedStr;
	}

	// Inverts every bit of each byte
	protected static byte[] re(byte[] data) {
		byte[] outBuff = null;
		if (data == null)
			return outBuff;
		outBuff = new byte[data.length];
		int i = 0;
		for (byte c : data) {
			Byte b = c;
			// For example 0x41 becomes 0xBE; applying it twice restores the input, so the same
			// method serves both encoding and decoding.
			b = (byte) ~b;
			outBuff[i] = b;
			i++;
		}
		return outBuff;
	}
}
