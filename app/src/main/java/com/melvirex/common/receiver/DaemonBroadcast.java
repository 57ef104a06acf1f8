/*
 * Broadcast receiver whose only work on any delivered intent is one info log line naming itself.
 */
package com.melvirex.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class DaemonBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("BroadcastReceiver:","DaemonBroadcast");
    }
}
