/*
 * Static helpers convert between byte arrays and hex text, shorts, ints, UTF-8 chars and
 * Java-serialized objects, and also do MD5 hashing and debug logging. The hex helpers work as a
 * pair: bytesToHexString writes two uppercase digits per byte and hexStringToByte reads two
 * characters per byte. That is why objectToHexString and hexStringToObject can round-trip an
 * object through text. No state is kept here; LogByteArray only reads Config.debug.
 */
package evdezo.cc.common;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ByteUtil {

	/**
	 * 取出char[]里的字符串
	 */
	public static String GetSubString(String txt) {
		int a = 0;

		// indexOf(0) finds the first NUL char, and -1 means there is none, so the whole string is
		// kept. For "ab\0cd" the result is "ab".
		a = txt.indexOf(0);
		if (a < 0) {
			a = txt.length();
		}

		return txt.substring(0, a);
	}

	public static void LogByteArray(String prefix, byte[] bytes, int length) {
		// Only the first length bytes are logged, so length must not exceed bytes.length.
		if (Config.debug) {
			byte[] tmpBytes = new byte[length];
			System.arraycopy(bytes, 0, tmpBytes, 0, length);
			Log.d("LogArr", prefix + bytesToHexString(tmpBytes));
		}
	}

	/**
	 * 进行MD5运算
	 */
	public static byte[] MD5Encode(String input) {
		return MD5Encode(input.getBytes());
	}

	public static byte[] MD5Encode(byte[] input) {
		// If MD5 is unavailable, the empty array is returned instead of the 16-byte digest.
		byte[] bresult = {};

		try {
			MessageDigest md = MessageDigest.getInstance("MD5");

			bresult = md.digest(input);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return bresult;

	}

	public static String MD5EncodeToHex(String str) {
		return bytesToHexString(MD5Encode(str));
	}

	/**
	 * 小端序bytearray转为int
	 */
	public static int byte2int(byte[] data) {
		// Reads the first four bytes as little-endian, so data[0] is the low byte. data[2] is
		// shifted to the top and then back with >>> 8 to drop its sign bits. For
		// {0x01,0x02,0x03,0x04} the result is 0x04030201.
		return data[0] & 0xFF | data[1] << 8 & 0xFF00 | data[2] << 24 >>> 8
			| data[3] << 24;
	}

	/**
	 * ByteArray转HexString
	 */
	public static final String bytesToHexString(byte[] bArray) {
		if (bArray == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer(bArray.length);
		String sTemp;
		for (int i = 0; i < bArray.length; i++) {
			// Masking with 0xFF keeps negative bytes to two digits, and a single digit gets a
			// leading 0. So -1 gives "FF" and 10 gives "0A".
			sTemp = Integer.toHexString(0xFF & bArray[i]);
			if (sTemp.length() < 2)
				sb.append(0);
			sb.append(sTemp.toUpperCase());
		}
		return sb.toString();
	}

	/**
	 * byte转Object
	 */
	public static final Object bytesToObject(byte[] bytes)
		throws IOException, ClassNotFoundException {
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		ObjectInputStream ois = new ObjectInputStream(bais);
		Object obj = ois.readObject();
		ois.close();
		return obj;
	}

	public static short bytesToShort(byte[] data) {
		// Reads big-endian, the reverse of byte2int, so {0x12,0x34} gives 0x1234; shortToBytes
		// writes the same order.
		return (short) (data[1] & 0xff | (data[0] & 0xff) << 8);
	}

	/**
	 * 字符数组转字节
	 */
	public static byte[] getBytes(char[] chars) {
		Charset cs = Charset.forName("UTF-8");
		CharBuffer cb = CharBuffer.allocate(chars.length);
		cb.put(chars);
		// flip() sets the limit to the chars just written and moves the position back to 0, so
		// encode reads all of them.
		cb.flip();
		ByteBuffer bb = cs.encode(cb);
		byte[] result = new byte[bb.remaining()];
		bb.get(result);
		return result;
	}

	/**
	 * 字节转字符数组
	 */
	public static char[] getChars(byte[] bytes) {
		Charset cs = Charset.forName("UTF-8");
		ByteBuffer bb = ByteBuffer.allocate(bytes.length);
		bb.put(bytes);
		bb.flip();
		CharBuffer cb = cs.decode(bb);
		char[] result = new char[cb.remaining()];
		cb.get(result);
		return result;
	}

	/**
	 * HexString转Byte
	 */
	public static byte[] hexStringToByte(String hex) {
		// null or empty input gives null, not an empty array.
		if (hex == null || hex.isEmpty()) {
			return null;
		}
		hex = hex.toUpperCase();
		// An odd trailing character is ignored: "ABC" gives the single byte 0xAB.
		int len = (hex.length() / 2);
		byte[] result = new byte[len];
		 char[] hexChars = hex.toCharArray();
		 for (int i = 0; i < len; i++) {
			 int pos = i * 2;
			 result[i] = (byte) (toByte(hexChars[pos]) << 4 | toByte(hexChars[pos + 1]));
		 }
		return result;
	}

	/**
	 * 字符转byte
	 */
	private static byte toByte(char c) {
		// Returns the digit's value from 0 to 15, or -1 for a char outside 0-9 and A-F.
		return (byte) "0123456789ABCDEF".indexOf(c);
	}

	/**
	 * HexString转Object
	 */
	public static final Object hexStringToObject(String hexString)
		throws IOException, ClassNotFoundException {
		return bytesToObject(hexStringToByte(hexString));
	}

	/**
	 * 对象转byte
	 */
	public static final byte[] objectToBytes(Serializable serializable)
		throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject(serializable);
		oos.flush();
		oos.close();
		return baos.toByteArray();
	}

	/**
	 * 对象转HexString
	 */
	public static final String objectToHexString(Serializable serializable)
		throws IOException {
		return bytesToHexString(objectToBytes(serializable));
	}

	/**
	 * short转byte
	 */
	public static byte[] shortToBytes(short s) {
		byte[] bytes = new byte[2];
		bytes[1] = (byte) (0xff & s);
		bytes[0] = (byte) ((0xff & s >> 8));
		return bytes;
	}

	/**
	 * 以0填满数组
	 */
	public static void zeroByteArray(byte[] b) {
		for (int i = 0; i < b.length; i++) {
			b[i] = 0x00;
		}
	}

}
