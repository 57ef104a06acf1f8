package com.jalnovia.cm10085;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.data.model.SessionInfo;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.idcard.ui.ReaderSelectDialog;
import cz.msebera.android.httpclient.Header;
import util.Constant;
import util.Http;

/**
 * State of the online real-name SDK: the chosen read way (0 NFC, 1 Bluetooth reader, 2 OTG
 * reader) and reader vendor (0, 1, 2), the last paired Bluetooth reader, the notices the server
 * gave at the start (notice: the one not yet confirmed, shown on the read panel), and the outcome
 * reported to the caller. Values live in the SharedPreferences "cm10085".
 */
public final class Sdk {
    static Context context;
    static SessionInfo notice;
    /** The notices the server gave at the SDK's start, as NoticeActivity lists them. */
    static final List<SessionInfo> notices = new ArrayList<>();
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
    public static void setPairedMac(String mac) {
        setPreference("lastBTMac", mac);
    }

    /** Stores the name of the paired Bluetooth reader. */
    public static void setPairedName(String name) {
        setPreference("lastBTName", name);
    }

    /** The paired Bluetooth reader as "name(address)". */
    public static String getPairedDevice() {
        return getPreference("lastBTName", "") + "(" + getPreference("lastBTMac", "") + ")";
    }

    /** Shows a short message. */
    public static void showToast(CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** True when a network is connected (hosts may then be switched). */
    public static boolean isNetworkConnected() {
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
    public static void chooseReadWay(final Context ctx) {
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

    /**
     * At the SDK's start: asks the server for the caller's notices (answer data.notices, each with
     * activityID, title, time, content, url, read "1" once confirmed); the first one not yet
     * confirmed becomes the notice of the read panel.
     */
    public static void loadNotices(Intent start) {
        notices.clear();
        clearNotice();
        RequestParams params = new RequestParams();
        params.put(Constant.KEY_USERNAME, start.getStringExtra(Constant.KEY_USERNAME));
        params.put("PROV_CODE", start.getStringExtra(Constant.KEY_APP_KEY));
        params.put("channel", start.getStringExtra(Constant.KEY_CHANNEL_ID));
        Http.getPrimaryClient().post(context, Http.resolveUrl("/front/sdk/sdkrnca!noticeList"), params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                try {
                    JSONArray list = new JSONObject(response).getJSONObject("data").getJSONArray("notices");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        SessionInfo session = new SessionInfo();
                        for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            session.put(key, item.optString(key));
                        }
                        notices.add(session);
                        if (notice == null && !"1".equals(session.getString("read"))) handleNotice(context, session, false);
                    }
                } catch (JSONException e) {
                    // no notices
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
            }
        });
    }

    /** The notice this activityID names, or null. */
    public static SessionInfo findNotice(String activityId) {
        for (SessionInfo session : notices) {
            if (session.getString("activityID").equals(activityId)) return session;
        }
        return null;
    }

    /** Tells the server that this notice was confirmed (it is then given as read). */
    public static void reportNoticeClick(Context ctx, String activityId, String appKey, String username, String channelId) {
        RequestParams params = new RequestParams();
        params.put("activityID", activityId);
        params.put(Constant.KEY_USERNAME, username);
        params.put("PROV_CODE", appKey);
        params.put("channel", channelId);
        Http.getPrimaryClient().post(ctx, Http.resolveUrl("/front/sdk/sdkrnca!noticeClick"), params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                SessionInfo session = findNotice(activityId);
                if (session != null) session.put("read", "1");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
            }
        });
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
