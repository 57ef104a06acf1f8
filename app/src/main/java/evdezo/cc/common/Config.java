/*
 * Shared mutable static settings read across the app: session and user fields, the debug switch
 * that ByteUtil.LogByteArray reads, a log tag, and the external storage path read once at class
 * load.
 */
package evdezo.cc.common;

import android.os.Environment;

public class Config {

	public static String sessionId = "";

	public static String defaultKey = "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";

	public static final String sdcardPath = Environment
		.getExternalStorageDirectory().getPath();

	public static boolean debug = false;

	public static String logTag = "Main";

	public static boolean enabled = true;

	public static String userName = "";
}
