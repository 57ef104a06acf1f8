package com.app.jaf.codescan.close;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Finishes the activity when a dialog is clicked or cancelled, or when run.
 */
public final class FinishActivityListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, Runnable {
	/**
	 * Every path (dialog click, dialog cancel or a direct run) finishes this same activity.
	 */
	private final Activity activity;

	public FinishActivityListener(final Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(final DialogInterface dialogInterface) {
		run();
	}

	@Override
	public void onClick(final DialogInterface dialogInterface, final int i) {
		run();
	}

	@Override
	public void run() {
		activity.finish();
	}
}
