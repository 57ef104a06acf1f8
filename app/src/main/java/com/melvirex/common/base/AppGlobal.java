/*
 * Holds process-wide static settings for the push client: package name and version, push
 * credentials read from the application's manifest meta-data, the device id and name, CID and the
 * current user id. initGlobal must run before these are read, because until then the credential
 * fields and packageName stay null. setCID and setUserId simply overwrite their fields and can be
 * called at any time afterwards.
 */
package com.melvirex.common.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melvirex.util.DeviceUtil;

public class AppGlobal {
	public static String userId;
	public static String pushAppID;
	public static String pushAppKay;

	public static String pushTerminalType = "1";
	public static String pushDeviceName = "android";
	public static String pushDeviceUID = "";
	public static String pushAppSecret;
	public static String CID = "";
	public static String packageName; //项目中包名
	public static String versionName;
	public static int versionCode;

	public static boolean isBingUserSuccess = false;

	/**
	 * init package info
	 * 
	 * @param aContext
	 */
	public static void initGlobal(Context aContext) {
		try {
			PackageInfo info = aContext.getPackageManager().getPackageInfo(aContext.getPackageName(), 0);
			packageName = info.packageName;
			versionName = info.versionName;
			versionCode = info.versionCode;

			ApplicationInfo appService = null;

			appService = aContext.getPackageManager().getApplicationInfo(aContext.getPackageName(),
					PackageManager.GET_META_DATA);
			// Without meta-data the credentials stay null and the device fields keep their
			// defaults, "android" and an empty id.
			if (appService.metaData != null) {
				pushAppID = appService.metaData.getString("pushAppId");
				pushAppKay = appService.metaData.getString("pushAppKey");
				pushAppSecret = appService.metaData.getString("pushAppSecret");
				pushDeviceUID = DeviceUtil.generateDeviceUniqueId();
				pushDeviceName = DeviceUtil.getDeviceName();
			}
		} catch (PackageManager.NameNotFoundException e) {
			// A lookup failure is only logged; fields set before the failing call keep their new
			// values and the rest stay unchanged.
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * apns connect ok set cid
	 * 
	 * @param aCid
	 */
	public static void setCID(String aCid) {
		CID = aCid;
	}

	/**
	 * set user info
	 * 
	 * @param aUserId
	 */
	public static void setUserId(String aUserId) {
		userId = aUserId;
	}
}
