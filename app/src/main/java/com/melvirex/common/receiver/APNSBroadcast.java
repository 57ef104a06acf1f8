/*
 * Broadcast receiver that does nothing on receipt except write one info log line. It also exposes
 * the public action string constant that other code can use to target it.
 */
package com.melvirex.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class APNSBroadcast extends BroadcastReceiver {

    private static final String TAG = APNSBroadcast.class.getSimpleName();

    private static final int WAKE_SERVICE_ID = -1111;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("BroadcastReceiver:","APNSBroadcast");
    }

    public static final String APNS_WAKE_ACTION = "com.wake.APNSBroadcast";

}
