/*
 * Holds a lazily created single instance with two static values: a device id fetched through
 * DebugLog and cached, and an IP address filled in by ipCallback. clear resets both so the next
 * reads start over.
 */
package com.jalnovia.app.mvp.prefs;

import android.text.TextUtils;

import com.app.jaf.nohttp.ResultCallback;
import com.app.jaf.util.DebugLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkCache {

    private static NetworkCache instance;
    private static String ip = null;
    private static String deviceId = null;

    private NetworkCache() {
    }

    public static NetworkCache getInstance() {

        if (instance == null) {
            synchronized (NetworkCache.class) {
                if (instance == null) {
                    instance = new NetworkCache();
                }
            }
        }
        return instance;
    }

    public String getDeviceId() {
        // An empty or null result is not cached, so the next call asks DebugLog again.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = DebugLog.getDeviceId(true);
        return deviceId;
    }

    // Extracts the first IPv4 address from the response text
    private ResultCallback<String> ipCallback = (what, t) -> {
        switch (what) {
            case 0:
                String regex = "((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))";
                Pattern pat = Pattern.compile(regex);
                String str = t.toString();
                Matcher matcher = pat.matcher(str);
                // The break keeps only the first match; responses with other what codes leave ip
                // unchanged.
                while (matcher.find()) {
                    ip = matcher.group();
                    break;
                }
                break;
        }
    };


    public void clear() {
        ip = null;
        deviceId = null;
    }
}
