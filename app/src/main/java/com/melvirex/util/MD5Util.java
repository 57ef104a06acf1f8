/*
 * Turns a string into the lowercase hex MD5 digest of its UTF-8 bytes, returning null for null or
 * empty input or when the digest cannot be computed.
 */
package com.melvirex.util;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
	public static String strToMd5(String str)
	{
		if ((str != null) && (str.length() != 0))
		{
			try
			{
				MessageDigest digest = MessageDigest.getInstance("MD5");
				digest.update(str.getBytes("UTF-8"));
				byte[] md5s = digest.digest();

				StringBuffer md5str = new StringBuffer("");
				for (int i = 0; i < md5s.length; i++) {
					// Each byte is masked to 0..255 and left-padded to two hex digits, so 0x0A
					// becomes "0a" rather than "a" and the 16 digest bytes give 32 characters.
					if (Integer.toHexString(0xFF & md5s[i]).length() == 1)
						md5str.append("0").append(Integer.toHexString(0xFF & md5s[i]));
					else {
						md5str.append(Integer.toHexString(0xFF & md5s[i]));
					}
				}
				return md5str.toString();
			}
			catch (NoSuchAlgorithmException e)
			{
				// Failures are only logged; control falls through to the null return.
				ThrowableExtension.printStackTrace(e);
			} catch (UnsupportedEncodingException e) {
				ThrowableExtension.printStackTrace(e);
			}

		}

		return null;
	}
}
