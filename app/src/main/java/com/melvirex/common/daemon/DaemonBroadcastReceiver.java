package com.melvirex.common.daemon;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melvirex.common.base.CommonStatic;

public class DaemonBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			handle(context, intent);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		} finally {
			// Set even when handle throws, so a later DaemonBroadcastInManifests skips this
			// broadcast.
			setResultCode(Activity.RESULT_CANCELED);
		}
	}

	public static void handle(Context context, Intent intent) {

		// Only ACTION_START_KEEP_SERVICE acts. A null action throws here; both receivers catch it.
		if (intent != null && intent.getAction().equals(CommonStatic.ACTION_START_KEEP_SERVICE)) {
			context.startService(new Intent(CommonStatic.ACTION_KEEP_START_MESSAGE).setPackage(context.getPackageName()));
		}

	}
}
