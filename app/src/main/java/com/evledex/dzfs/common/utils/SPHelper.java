/*
 * Typed getters and setters for a few app settings kept in the preferences file named by fileName,
 * each passing a fixed key to SharedPreferenceUtil. The default given to each getter also picks
 * the stored type: address and baseUrl are strings defaulting to empty, mode is an int defaulting
 * to -1, and supportLandscape is a boolean defaulting to false.
 */
package com.evledex.dzfs.common.utils;

import android.content.Context;

/**
 * Sp帮助
 * 
 */
public class SPHelper {

	public static final String fileName = "config";
	
	public static final String getAddress(Context context) {
		return (String)SharedPreferenceUtil.getPreference(context, fileName, "address", "");
	}
	
	public static final void saveAddress(Context context, String value) {
		SharedPreferenceUtil.savePreference(context, fileName, "address", value);
	}
	
	public static final int getMode(Context context) {
		return (int)SharedPreferenceUtil.getPreference(context, fileName, "mode", -1);
	}
	
	public static final void saveMode(Context context, int value) {
		SharedPreferenceUtil.savePreference(context, fileName, "mode", value);
	}
	
	public static final String getRemoteUrl(Context context) {
		return (String)SharedPreferenceUtil.getPreference(context, fileName, "baseUrl", "");
	}
	
	public static final void setRemoteUrl(Context context, String value) {
		SharedPreferenceUtil.savePreference(context, fileName, "baseUrl", value);
	}
	
	public static final void setSupportLandscape(Context context, boolean value) {
		SharedPreferenceUtil.savePreference(context, fileName, "supportLandscape", value);
	}
	public static final Boolean isSupportLandscape(Context context) {
		return (Boolean)SharedPreferenceUtil.getPreference(context, fileName, "supportLandscape", false);
	}

}
