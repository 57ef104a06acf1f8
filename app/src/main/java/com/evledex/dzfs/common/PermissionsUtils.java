/*
 * Static helpers around Android runtime permissions: checking whether permissions are denied and
 * requesting them from an Activity.
 */
package com.evledex.dzfs.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionsUtils {

    /**
     * 判断集合中是否有被拒绝过且仍未授予的权限
     */
    public static boolean hasDelayAllPermissions(Activity activity, String... permissions) {
        boolean hasPermissions = false;
        int i = 0;
        for (String permission : permissions) {
            // A permission is counted only when the system would show a rationale (the user denied
            // it earlier without blocking further prompts) and it is still not granted. One such
            // permission is enough to make the result true.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                i++;
            }
        }
        if (i != 0) {
            hasPermissions = true;
        }
        return hasPermissions;
    }


    /**
     * 判断集合中的权限是否存在不存在的
     */
    public static boolean lacksPermissions(Context context, String... permissions) {
        boolean lacksPermissions = false;
        for (String permission : permissions) {
            // Stops at the first denied permission. An empty list returns false.
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                lacksPermissions = true;
                break;
            }
        }
        return lacksPermissions;
    }

    /**
     * 请求权限
     *
     * @param context     获取权限的上下文
     * @param permissions 想要获取的权限
     */
    public static void requestPermissions(Context context, String... permissions) {
        // The context must be an Activity or the cast throws. The answer arrives in that
        // Activity's onRequestPermissionsResult with request code 1000.
        ActivityCompat.requestPermissions((Activity) context, permissions, 1000);
    }

}
