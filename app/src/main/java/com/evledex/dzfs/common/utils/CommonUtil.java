/*
 * Static helpers that read screen metrics and package information from a given Context, and check
 * whether a string is a dotted-quad IPv4 address. The compiled pattern is the only shared state.
 */
package com.evledex.dzfs.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import java.util.regex.Pattern;

/**
 * 屏幕、应用版本与IP地址校验
 */
public class CommonUtil {
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3 dp at density
        // 2.75 gives 8.25 + 0.5, which truncates to 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getSelfPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 应用的 versionCode，取不到时为 0
     */
    public static int getSelfVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 点分十进制的 IPv4 地址，例如 192.168.1.20
     */
    public static boolean ipVerify(String address) {
        return address != null && IPV4.matcher(address).matches();
    }
}
