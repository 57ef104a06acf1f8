package com.jalnovia.cm10085;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.data.model.SessionInfo;

import app.idcard.ui.ReaderSelectDialog;

/**
 * State of the online real-name SDK: the chosen read way (0 NFC, 1 Bluetooth reader, 2 OTG
 * reader) and reader vendor (0, 1, 2), the last paired Bluetooth reader, the notice session, and
 * the outcome reported to the caller. Values live in the SharedPreferences "cm10085".
 */
public final class Sdk {
    static Context context;
    static SessionInfo notice;
    /** Set by onFinished and onClosed: true when the verification succeeded. */
    public static Boolean lastResult;

    private Sdk() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences("cm10085", Context.MODE_PRIVATE);
    }

    public static String getPreference(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void setPreference(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int getReaderType() {
        return prefs().getInt("readerType", 0);
    }

    public static void setReaderType(int type) {
        prefs().edit().putInt("readerType", type).apply();
    }

    public static int getReaderVendor() {
        return prefs().getInt("readerVendor", 0);
    }

    public static void setReaderVendor(int vendor) {
        prefs().edit().putInt("readerVendor", vendor).apply();
    }

    /** Before an external reader is used: forgets the last paired Bluetooth reader. */
    public static void prepareExternalReader() {
        prefs().edit().remove("lastBTMac").remove("lastBTName").apply();
    }

    /** Stores the address of the paired Bluetooth reader. */
    public static void a(String mac) {
        setPreference("lastBTMac", mac);
    }

    /** Stores the name of the paired Bluetooth reader. */
    public static void b(String name) {
        setPreference("lastBTName", name);
    }

    /** The paired Bluetooth reader as "name(address)". */
    public static String f() {
        return getPreference("lastBTName", "") + "(" + getPreference("lastBTMac", "") + ")";
    }

    /** Shows a short message. */
    public static void a(CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** True when a network is connected (hosts may then be switched). */
    public static boolean m() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void showReadTips(Context ctx) {
        String[] tips = getReaderType() == 0
                ? new String[]{"将身份证贴在手机背面NFC感应区", "读取过程中请勿移动身份证"}
                : new String[]{"将身份证放在读头感应区", "读取过程中请勿移动身份证"};
        new AlertDialog.Builder(ctx).setTitle("读取窍门").setItems(tips, null)
                .setPositiveButton("确定", null).show();
    }

    /** Lets the user choose the read way again; the chosen reader screen replaces this one. */
    public static void b(final Context ctx) {
        new ReaderSelectDialog(ctx, new ReaderSelectDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                if (SMRZInitActivity.instance != null) SMRZInitActivity.instance.onConfirm();
                if (ctx instanceof SMRZActivity) ((Activity) ctx).finish();
            }
        }).show();
    }

    public static void handleNotice(Context ctx, SessionInfo session, boolean read) {
        notice = read ? null : session;
    }

    public static void reportNoticeClick(Context ctx, String activityId, String appKey, String username, String channelId) {
        setPreference("noticeClicked", activityId);
    }

    public static void clearNotice() {
        notice = null;
    }

    public static void onClosed() {
        lastResult = false;
    }

    public static void onFinished(boolean success) {
        lastResult = success;
    }
}
