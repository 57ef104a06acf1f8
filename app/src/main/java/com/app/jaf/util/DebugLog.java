package com.app.jaf.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.framework.base.util.AppContext;

/** Device and network facts written into debug logs and requests. */
public final class DebugLog {
    private DebugLog() {
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The device id of the app's context (see UiUtils.getDeviceId3); "" before the context is set
     * or, with allowAndroidId false, when only the Android id is known.
     */
    public static String getDeviceId(boolean allowAndroidId) {
        if (!AppContext.getInstance().isInitialized()) {
            return "";
        }
        Context context = AppContext.getInstance().getContext();
        String id = UiUtils.getDeviceId3(context);
        if (!allowAndroidId && id.equals(android.provider.Settings.Secure.getString(
                context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID))) {
            return "";
        }
        return id;
    }
}
