/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or an empty string if MD5 is
 * unavailable.
 */
package net.lanvevan.videocall.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {

    public static String md5(String msg) {
        String s = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, and a null msg throws here uncaught.
            md.update(msg.getBytes());
            StringBuffer sb = new StringBuffer();
            byte[] b = md.digest();
            int i;
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Maps the signed byte to 0 through 255, e.g. -1 becomes 255 and prints "ff".
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(i));
            }
            s = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return s;
    }
}
