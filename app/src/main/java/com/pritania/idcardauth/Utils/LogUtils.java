/*
 * Thin wrappers over android.util.Log that tag every message "IdCardAuth" and drop it when the
 * static enabled flag is false.
 */
package com.pritania.idcardauth.Utils;

import android.util.Log;

public class LogUtils {
	  /**
	   * Private constructor keeps this a static-only holder.
	   */
	  private LogUtils() {}

	  private static boolean enabled = true; // 总的开关，调试状态下可以开启

	  public static void d(String msg) {
	    if (enabled)
	      Log.d("IdCardAuth", msg);
	  }

	  public static void e(String msg) {
	    if (enabled)
	      Log.e("IdCardAuth", msg);
	  }

	  public static void i(String msg) {
	    if (enabled)
	      Log.i("IdCardAuth", msg);
	  }

	  public static void v(String msg) {
	    if (enabled)
	      Log.v("IdCardAuth", msg);
	  }
	}
