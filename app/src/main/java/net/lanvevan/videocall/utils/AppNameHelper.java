/*
 * Looks up the application's display label through the package manager and returns it as a string.
 * It returns null when the lookup throws. StorageFileUtil uses the result as its folder name.
 */
package net.lanvevan.videocall.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public final class AppNameHelper {

    /**
     * 读取Manifest.xml文件中配置的应用名称
     */
    public synchronized static String getAppName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Reached only after an exception has been printed, so callers must handle a null label.
        return null;
    }

}
