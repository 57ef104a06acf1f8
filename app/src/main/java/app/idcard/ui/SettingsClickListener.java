/*
 * Opens the device's NFC settings on API 16 and later, where that action exists, and general
 * settings before that. It then finishes both the status view's activity and
 * SMRZInitActivity.instance.
 */
package app.idcard.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.jalnovia.cm10085.SMRZInitActivity;
import com.taltavik.agent.android.instrumentation.EventTrace;

public final class SettingsClickListener implements View.OnClickListener {
	final ReadStatusView readStatusView;
	public SettingsClickListener(ReadStatusView readStatusView) {
		this.readStatusView = readStatusView;
	}
	@Override
	public final void onClick(View v) {
		EventTrace.onClickEvent(v);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			readStatusView.context.startActivity(new Intent(android.provider.Settings.ACTION_NFC_SETTINGS));
		} else {
			readStatusView.context.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
		}
		((Activity) readStatusView.context).finish();
		// Expects instance to be set; the status view's context must be an Activity for the cast
		// above.
		SMRZInitActivity.instance.finish();
	}
}
