/*
 * Click handler that records the click for tracing, asks the owning activity to start device
 * discovery, and then hides the button that was pressed.
 */
package com.syrirex.xintong.senter.mobilereader;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

class DeviceListClickListener implements View.OnClickListener {
	final DeviceListActivity activity;

	DeviceListClickListener(DeviceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		EventTrace.onClickEvent(view);

		activity.doDiscovery();
		view.setVisibility(View.GONE);
	}
}
