package com.syrirex.evdezo;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

class DeviceListActivity$1 implements View.OnClickListener {
    final DeviceListActivity this$0;

    DeviceListActivity$1(DeviceListActivity activity) {
        this.this$0 = activity;
    }

    /**
     * Starts a scan and hides the tapped button so the same scan is not started twice.
     */
    public void onClick(View v) {
        EventTrace.onClickEvent(v);

        this.this$0.doDiscovery();
        v.setVisibility(View.GONE);
    }
}
