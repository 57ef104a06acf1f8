package com.melvirex.common.apns;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.a.a.a.a.a.a_2;

public class PushBroadcastInManifests extends BroadcastReceiver {


    @SuppressLint("NewApi")
    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            if (getResultCode() != Activity.RESULT_CANCELED) {
                PushBroadcastReceiver.handle(context, intent);
            }
        } catch (Exception e) {
            a_2.a(e);
        }
    }
}
