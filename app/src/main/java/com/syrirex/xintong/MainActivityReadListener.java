/*
 * Callback for an ID card read task that shows the first field of a successful result in the
 * owning activity's name view and ignores failures.
 */
package com.syrirex.xintong;

import com.syrirex.xintong.senter.mobilereader.IDCardReadTask;

class MainActivityReadListener implements
		IDCardReadTask.OnReadIDCardCompleteListener {
	final MainActivity activity;

	MainActivityReadListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReadSuccess(String[] result) {
		activity.nameView.setText(result[0]);
	}

	@Override
	public void onReadFailed(boolean result) {
		
	}

}
