/*
 * Manifest-registered receiver that forwards to PushBroadcastReceiver.handle unless the result
 * code is already RESULT_CANCELED. PushBroadcastReceiver sets that code after handling, so an
 * ordered broadcast it has already processed is not handled twice. Exceptions are printed, not
 * thrown.
 */
package com.melvirex.common.apns;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class PushBroadcastInManifests extends BroadcastReceiver {


    @SuppressLint("NewApi")
    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            if (getResultCode() != Activity.RESULT_CANCELED) {
                PushBroadcastReceiver.handle(context, intent);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
