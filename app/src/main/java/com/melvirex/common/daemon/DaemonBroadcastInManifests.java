/*
 * Manifest-registered receiver that passes each broadcast to DaemonBroadcastReceiver.handle unless
 * the broadcast's current result code is RESULT_CANCELED; any exception thrown while handling is
 * only logged.
 */
package com.melvirex.common.daemon;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class DaemonBroadcastInManifests extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if (getResultCode() != Activity.RESULT_CANCELED) {
				DaemonBroadcastReceiver.handle(context, intent);
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}
}
