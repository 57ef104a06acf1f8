/*
 * Loads both native libraries on first use of the class and forwards Huaxu_Wlt2Bmp to the native
 * wlt2bmp.
 */
package com.pelvobex.jni;

public class JniCall {
	static {

		System.loadLibrary("sydwlt2bmp");

		System.loadLibrary("syddewlt2-jni");
	}

	private static native int wlt2bmp(byte[] wlt, byte[] bmp, int mode);

	public static int Huaxu_Wlt2Bmp(byte[] wlt, byte[] bmp, int mode)  {
		return JniCall.wlt2bmp(wlt, bmp, mode);
	}

}
