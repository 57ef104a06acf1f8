/*
 * Finds the running Application by reflectively calling currentApplication on
 * android.app.ActivityThread, and caches it in a static field. When the first lookup fails,
 * getApplication retries on the main thread, either inline or by posting ApplicationFetchTask and
 * waiting on the shared lock for its notifyAll.
 */
package com.pelvobex.app.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Method;

/**
 * 应用程序静态容器，用于 Application 对象的获取
 */
public final class ApplicationHolder {

    static Application application = null;
    static final Object lock = new Object();
    private static Runnable mainThreadTask = new ApplicationFetchTask();

    public static Application getApplication() {
        if (application != null)
            return application;
        application = findCurrentApplication();
        // On the main thread the retry runs inline, because posting and then waiting there would
        // block the very looper that has to run the task.
        if (application == null && Looper.myLooper() == Looper.getMainLooper()) {
            mainThreadTask.run();
        } else if (application == null) {
            Handler handler = new Handler(Looper.getMainLooper());

            // Posting while holding the lock keeps the task's notifyAll from running before wait
            // releases the lock. After 2000 ms the field is returned as it stands, possibly still
            // null.
            synchronized (lock) {
                handler.post(mainThreadTask);
                try {
                    lock.wait(2000);
                } catch (InterruptedException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
        return application;
    }

    static Application findCurrentApplication() {
        Class activityThread;
        try {
            activityThread = Class.forName("android.app.ActivityThread");
        } catch (ClassNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
        if (activityThread == null)
            return null;
        Application app = null;
        try {
            Method currentApplication = activityThread.getMethod("currentApplication");
            app = currentApplication == null ? null : (Application) currentApplication.invoke(activityThread);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return app;
    }
}
