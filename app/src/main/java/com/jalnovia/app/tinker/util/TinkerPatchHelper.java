package com.jalnovia.app.tinker.util;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.UpgradePatchRetry;

/**
 * Sets up Tinker for the application delegate: keeps the delegate, turns on the retry of an
 * interrupted patch, and installs Tinker once.
 */
public class TinkerPatchHelper {

    private static ApplicationLike applicationLike;
    private static boolean installed = false;
    private static boolean debug = false;

    public static void init(ApplicationLike appLike) {
        applicationLike = appLike;
    }

    public static ApplicationLike getApplicationLike() {
        return applicationLike;
    }

    /**
     * A patch whose upgrade was cut off (the process died) is tried again at the next start.
     */
    public static void installPatch() {
        if (applicationLike == null) {
            throw new IllegalStateException("TinkerPatchHelper.init must come first");
        }
        UpgradePatchRetry.getInstance(applicationLike.getApplication()).setRetryEnable(true);
    }

    /**
     * With debug on, the verbose and debug lines of Tinker's log are written too.
     */
    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Installs Tinker for the delegate, which loads a patch that was applied before.
     */
    public static synchronized void loadPatch(ApplicationLike appLike) {
        if (installed || Tinker.isTinkerInstalled()) {
            installed = true;
            return;
        }
        TinkerInstaller.install(appLike);
        installed = true;
    }
}
