/*
 * Sets up the process for Tinker when the base context attaches. It installs MultiDex, hands the
 * Application to TinkerAppContext, and initialises, installs and loads patches through
 * TinkerPatchHelper. It then registers two broadcast receivers on the Application. The receivers
 * are built in the constructor, so both exist before onBaseContextAttached registers them.
 */
package com.jalnovia.app;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.jalnovia.app.mvp.module.lockpattern.HomeKeyReceiver;
import com.jalnovia.app.mvp.module.lockpattern.ScreenoffReceiver;
import com.jalnovia.app.tinker.log.TinkerLogImpl;
import com.jalnovia.app.tinker.util.TinkerAppContext;
import com.jalnovia.app.tinker.util.TinkerPatchHelper;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

public class AppApplicationLike extends DefaultApplicationLike{
    private HomeKeyReceiver mHomeKeyReceiver;
    private ScreenoffReceiver mScreenoffReceiver;
    public AppApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                  long applicationStartElapsedTime, long applicationStartMillisTime,
                                  Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag,
                applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
        mHomeKeyReceiver = new HomeKeyReceiver();
        mScreenoffReceiver = new ScreenoffReceiver();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex.install runs before the Tinker helper classes are first touched, so classes
        // placed in secondary dex files can load on devices older than API 21.
        MultiDex.install(base);
        TinkerAppContext.application = getApplication();
        TinkerAppContext.applicationContext = getApplication();

        // The helper gets this delegate first; after that the patch calls run in a fixed order:
        // install, debug flag, log implementation, load, then Tinker.with on the Application.
        TinkerPatchHelper.init(this);
        TinkerPatchHelper.installPatch();
        TinkerPatchHelper.setDebug(true);
        TinkerInstaller.setLogIml(new TinkerLogImpl());
        TinkerPatchHelper.loadPatch(this);
        Tinker.with(getApplication());

        // ACTION_CLOSE_SYSTEM_DIALOGS is sent when the Home key is pressed, among other cases.
        // ACTION_SCREEN_OFF only reaches receivers registered at runtime, which is why both
        // receivers are registered here on the Application context.
        getApplication().registerReceiver(mHomeKeyReceiver,new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        getApplication().registerReceiver(mScreenoffReceiver,new IntentFilter(Intent.ACTION_SCREEN_OFF));

    }
    /**
     * Forwards to the Application; the API 14 target matches the level at which Application gained
     * this method.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }
}
