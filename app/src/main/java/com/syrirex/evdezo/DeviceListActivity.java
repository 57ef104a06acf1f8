package com.syrirex.evdezo;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

/** The device list of this reader package (see com.syrirex.device.DeviceListActivity). */
public class DeviceListActivity extends com.syrirex.device.DeviceListActivity {
    @Override
    protected View.OnClickListener scanListener() {
        return new ScanClickListener(this);
    }

    static class ScanClickListener implements View.OnClickListener {
        final DeviceListActivity activity;

        ScanClickListener(DeviceListActivity activity) {
            this.activity = activity;
        }

        /**
         * Starts a scan and hides the tapped button so the same scan is not started twice.
         */
        public void onClick(View v) {
            EventTrace.onClickEvent(v);

            this.activity.doDiscovery();
            v.setVisibility(View.GONE);
        }
    }
}
