/*
 * Converts between an int and up to four bytes in either byte order.
 */
package com.renletro.util;

public class ByteUtils {
	/**
	 * 字节转int
	 *
	 * @param isBigEndian 是否大端
	 * @param position    头位置
	 * @param len         长度
	 * @param data        数据
	 */
	public static int bytesToInt(boolean isBigEndian, int position, int len, byte... data) {
		byte[] temp = new byte[4];
		// An out-of-range position falls back to 0, and len is cut to the bytes left and to at
		// most 4. For {0x12, 0x34} with len 2, big-endian gives 0x1234 and little-endian gives
		// 0x3412.
		position = (position < 0 || position >= data.length) ? 0 : position;
		len = (position + len >= data.length) ? data.length - position : len;
		len = len > 4 ? 4 : len;
		for (int i = 3; i >= 0; i--) {
			if (isBigEndian) {
				temp[3 - i] = len > i ? data[position + len - 1 - i] : 0;
			} else {
				temp[3 - i] = len > i ? data[position + i] : 0;
			}
		}
		int ret = 0;
		for (int i = 0; i < 4; i++) {
			ret <<= 8;
			ret |= temp[i] & 0xff;
		}
		return ret;
	}


	public static byte[] intToBytes(int value, boolean isBigEndian) {
		byte[] temp = new byte[4];
		int r = 0;
		for (int i = 0; i < 4; i++) {
			r -= 8;// negative shift distances wrap modulo 32: 24, 16, 8, 0
			if (isBigEndian) {
				// Big-endian puts the top byte at index 0, while little-endian puts it at index 3.
				temp[i] = (byte) (value >>> r);
			} else {
				temp[3 - i] = (byte) (value >>> r);
			}
		}
		return temp;
	}
}
