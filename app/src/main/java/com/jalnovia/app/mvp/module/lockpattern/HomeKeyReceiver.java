package com.jalnovia.app.mvp.module.lockpattern;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnovia.app.tinker.util.TinkerState;

/**
 * Registered by the application for ACTION_CLOSE_SYSTEM_DIALOGS: the home or recent-apps key
 * puts the app's screens in the background.
 */
public class HomeKeyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        if ("homekey".equals(reason) || "recentapps".equals(reason)) {
            TinkerState.setBackground(true);
        }
    }
}
