/*
 * Wraps a built Notification together with a flag for whether it should also activate the status
 * bar. The constructor is package-private, so outside this package a HeadsUp comes from
 * Builder.buildHeadUp. That method is NotificationCompat.Builder's build() with its result
 * wrapped.
 */
package com.melvirex.common.headsup;

import android.app.Notification;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

/**
 * 悬浮通知：一条通知及是否同时显示在状态栏
 */
public class HeadsUp {
    private final Notification notification;
    /**
     * Starts as false and changes only through setActivateStatusBar.
     */
    private boolean activateStatusBar;

    HeadsUp(Notification notification) {
        this.notification = notification;
    }

    public Notification getNotification() {
        return notification;
    }

    public boolean isActivateStatusBar() {
        return activateStatusBar;
    }

    public void setActivateStatusBar(boolean activateStatusBar) {
        this.activateStatusBar = activateStatusBar;
    }

    public static class Builder extends NotificationCompat.Builder {
        public Builder(Context context) {
            super(context);
        }

        public HeadsUp buildHeadUp() {
            return new HeadsUp(build());
        }
    }
}
