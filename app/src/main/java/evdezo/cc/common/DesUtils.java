/*
 * Does DES in ECB mode without padding, keyed by the first eight bytes of the caller's key.
 * encryptDES takes raw bytes, while decryptDES2 takes hex text and parses it with
 * ByteUtil.hexStringToByte. Both pass the key through getKey first.
 */
package evdezo.cc.common;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DesUtils {

	public static byte[] decryptDES2(String jiamiwz, byte[] key)
		throws InvalidKeyException, NoSuchAlgorithmException,
		BadPaddingException, IllegalBlockSizeException,
		NoSuchPaddingException {

		key = getKey(key);

		SecretKeySpec _key = new SecretKeySpec(key, "DES");
		// With NoPadding the input must be a multiple of 8 bytes, or doFinal throws
		// IllegalBlockSizeException.
		Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, _key);

		return cipher.doFinal(ByteUtil.hexStringToByte(jiamiwz));

	}

	/**
	 * 加密(DES/ECB/NoPadding)
	 */
	public static byte[] encryptDES(byte[] message, byte[] key)
		throws InvalidKeyException, NoSuchAlgorithmException,
		BadPaddingException, IllegalBlockSizeException,
		NoSuchPaddingException {
		key = getKey(key);

		SecretKeySpec _key = new SecretKeySpec(key, "DES");

		Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, _key);
		return cipher.doFinal(message);
	}

	/**
	 * 加密/解密的KEY(取前8字节)
	 */
	public static byte[] getKey(byte[] key) {
		byte[] b = new byte[8];

		// Shorter keys are zero-filled to 8 bytes and longer ones are cut, so a 16-byte key uses
		// only its first half.
		for (int i = 0; i < b.length && i < key.length; i++) {
			b[i] = key[i];
		}

		SecretKeySpec _key = new SecretKeySpec(b, "DES");

		return _key.getEncoded();
	}

}
