package com.jalnovia.app.mvp.module.lockpattern;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnovia.app.tinker.util.TinkerState;

/**
 * Registered by the application for ACTION_SCREEN_OFF: with the screen off the app's screens are
 * in the background.
 */
public class ScreenoffReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        TinkerState.setBackground(true);
    }
}
