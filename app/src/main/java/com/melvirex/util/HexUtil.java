/*
 * Converts between byte arrays and uppercase hexadecimal text, two characters per byte.
 */
package com.melvirex.util;

public class HexUtil
{

	private static final byte[] hex = "0123456789ABCDEF".getBytes();
	
	
	/**
	 * bytes to hex string
	 */
	public static String bytes2HexString(byte[] bytes)
	{
		byte[] strBytes = new byte[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++)
		{
			// Byte -1 shifts to -1 and masks to 15, so it becomes "FF"; the mask strips the sign
			// bits.
			strBytes[i * 2] = hex[(bytes[i] >> 4) & 0x0f];
			strBytes[i * 2 + 1] = hex[bytes[i] & 0x0f];
		}
		return new String(strBytes);
	}
	
	/**
	 * hex string to bytes 
	 */
	public static byte[] hexString2Bytes(String strBytes)
	{
		// An odd-length string loses its last character.
		byte[] bytes = new byte[strBytes.length() / 2];
		int n = 0;
		for (int i = 0; i < bytes.length; i++)
		{
			char high = strBytes.charAt(n++);
			char low = strBytes.charAt(n++);
			bytes[i] = (byte) ((parse(high) << 4) | parse(low));
		}
		return bytes;
	}

	private static int parse(char c)
	{
		// Either case maps to 10–15; any other character is masked into 0–15 without error.
		if (c >= 'a')
			return (c - 'a' + 10) & 0x0f;
		if (c >= 'A')
			return (c - 'A' + 10) & 0x0f;
		return (c - '0') & 0x0f;
	}

}
