/*
 * Wraps PackageManager, ActivityManager and TelephonyManager lookups in static helpers that return
 * null, -1 or false instead of throwing when a lookup fails. getCurrentAppInfo, getAppInfo and
 * isDebuggable read the context from AppContext, while the other helpers take a Context argument.
 * getAppInfo passes a PackageInfo to buildAppInfo, which also calls getMetaData, to build one
 * AppInfo value. registerLifecycle keeps a static count of started activities and reports
 * foreground and background transitions to a single listener. The version code is kept in static
 * state after its first successful read.
 */
package app.framework.base.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.List;

/**
 * Static package, version and process helpers; most of them take their context from AppContext.
 */
public class AppPackageInfo {
    @Deprecated
    private static String deviceId = null;
    /**
     * Stays -1 until getVersionCode() succeeds once.
     */
    private static int cachedVersionCode = -1;
    /**
     * Number of started but not yet stopped activities.
     */
    private static int activityCount = 0;

    /**
     * Both methods are invoked from the lifecycle callbacks registered below, so they run on the
     * thread that delivers activity lifecycle events.
     */
    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    /**
     * Resets the count, so call it once before any activity starts.
     */
    public static void registerLifecycle(Application app, final ForegroundListener foreChecker) {
        // Resetting before registering lets the first started activity see 0 and trigger
        // onForeground.
        activityCount = 0;
        // Only the started and stopped events change state; the other overrides exist because the
        // interface requires them.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The 0-to-1 transition calls onForeground; the 1-to-0 transition in
                // onActivityStopped calls onBackground.
                if (activityCount == 0) {
                    foreChecker.onForeground();
                }
                activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Example: switching from activity A to B starts B before A stops, so the count
                // goes 1, 2, 1 and no onBackground fires during the switch.
                activityCount--;
                if (activityCount == 0) {
                    foreChecker.onBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // May be null, in which case false is returned.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo process : runningAppProcesses) {
                // The process name must equal the package name exactly, so processes named with a
                // ":suffix" never match here.
                if (process.processName.equals(context.getPackageName())) {
                    // 本进程处于前台重要级别时返回 true
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        // Also reached when no process in the list carries this package name.
        return false;
    }

    public static AppInfo getCurrentAppInfo() {
        Context context = AppContext.getInstance().getContext();
        // Returns null, as getAppInfo does, when the lookup fails.
        return getAppInfo(context.getPackageName());
    }

    /**
     * Returns null when the package is not installed.
     */
    public static AppInfo getAppInfo(String packageName) {
        AppInfo appInfo = null;
        try {
            Context ctx = AppContext.getInstance().getContext();
            PackageManager pm = ctx.getPackageManager();
            // Flags 0 request no extra sections such as activities or signatures.
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            appInfo = buildAppInfo(ctx, pm, pi);
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return appInfo;
    }

    /**
     * Returns null when the key is absent or the package lookup fails.
     */
    public static String getMetaData(Context ctx,String metaDataKey) {
        String md = null;
        try {
            PackageManager pm = ctx.getPackageManager();
            // GET_META_DATA is needed for ai.metaData to be filled; without it metaData is null
            // and every key yields null.
            ApplicationInfo ai = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // A key whose value is not a string, such as an integer meta-data entry, also yields
            // null from Bundle.getString.
            md = ai.metaData == null ? null : ai.metaData.getString(metaDataKey);
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return md;
    }

    public static int getVersionCode(Context context) {
        int versionCode = -1;
        // Only positive codes are cached. A failed lookup returns -1 and is retried on the next
        // call.
        if (cachedVersionCode > 0) {
            versionCode = cachedVersionCode;
        } else {
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                versionCode = pi.versionCode;
                cachedVersionCode = versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return versionCode;
    }

    /**
     * Not cached; returns null when the lookup fails.
     */
    public static String getVersionName(Context context) {
        String versionName = null;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return versionName;
    }

    @Deprecated
    public static String getDeviceId2(Context context) {
        if (TextUtils.isEmpty(deviceId) || deviceId.length() <= 0) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                return tm.getDeviceId();
            } catch (SecurityException e) {
                ThrowableExtension.printStackTrace(e);
                // Reading the device id without the phone-state permission throws
                // SecurityException, which is reported here as null.
                return null;
            }
        } else {
            return deviceId;
        }
    }

    /**
     * Reads FLAG_DEBUGGABLE of this package. Returns false on an empty package name or a failed
     * lookup.
     */
    public static boolean isDebuggable() {
        boolean debuggable = false;
        Context context = AppContext.getInstance().getContext();
        if (!TextUtils.isEmpty(context.getPackageName())) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
                if (ai != null) {
                    // A non-zero result of the bitwise AND means the manifest marks the package
                    // debuggable.
                    debuggable = (0 != (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE));
                }
            } catch (PackageManager.NameNotFoundException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return debuggable;
    }

    public static boolean isEnabled(Context context) {
        return true;
    }


    /**
     * Returns null if either argument is null. sourceDir is passed as both packagePath and
     * sourceDir.
     */
    private static AppInfo buildAppInfo(Context context,PackageManager packageManager, PackageInfo packageInfo) {
        AppInfo appInfo = null;
        if (packageManager != null && packageInfo != null) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // tinkerId comes from the TINKER_ID meta-data entry and may be null.
            appInfo = new AppInfo(
                    packageInfo.packageName,
                    applicationInfo.loadLabel(packageManager).toString(),
                    applicationInfo.loadIcon(packageManager),
                    applicationInfo.sourceDir,
                    packageInfo.versionName,
                    packageInfo.versionCode,
                    ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0),
                    AppPackageInfo.getMetaData(context,"TINKER_ID"),
                    applicationInfo.sourceDir);
        }
        return appInfo;
    }

    /**
     * Value holder for one package; only sourceDir has a getter.
     */
    public static class AppInfo {
        private String packageName;
        private String name;
        private Drawable icon;
        private String packagePath;
        private String versionName;
        private int versionCode;
        private boolean system;
        private String tinkerId;
        private String sourceDir;

        /**
         * Every field is assigned through its setter, so a subclass that overrides a setter also
         * changes what construction stores.
         */
        public AppInfo(String packageName, String name, Drawable icon, String packagePath, String versionName, int versionCode, boolean isSystem,String tinkerId,String sourceDir) {
            this.setName(name);
            this.setIcon(icon);
            this.setPackageName(packageName);
            this.setPackagePath(packagePath);
            this.setVersionName(versionName);
            this.setVersionCode(versionCode);
            this.setSystem(isSystem);
            this.setTinkerId(tinkerId);
            this.setSourceDir(sourceDir);
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setSystem(boolean system) {
            this.system = system;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackagePath(String packagePath) {
            this.packagePath = packagePath;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public void setTinkerId(String tinkerId) {
            this.tinkerId = tinkerId;
        }

        public void setSourceDir(String sourceDir) {
            this.sourceDir = sourceDir;
        }

        public String getSourceDir() {
            return sourceDir;
        }

        @Override
        public String toString() {
            // The system field prints under the key isSystem, and icon prints through the
            // Drawable's own toString rather than its image content.
            return "AppInfo{" +
                    "packageName='" + packageName + '\'' +
                    ", name='" + name + '\'' +
                    ", icon=" + icon +
                    ", packagePath='" + packagePath + '\'' +
                    ", versionName='" + versionName + '\'' +
                    ", versionCode=" + versionCode +
                    ", isSystem=" + system +
                    ", tinkerId='" + tinkerId + '\'' +
                    ", sourceDir='" + sourceDir + '\'' +
                    '}';
        }

    }
}
