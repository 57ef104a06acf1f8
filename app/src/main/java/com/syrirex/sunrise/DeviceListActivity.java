package com.syrirex.sunrise;

import android.view.View;

/** The device list of this reader package (see com.syrirex.device.DeviceListActivity). */
public class DeviceListActivity extends com.syrirex.device.DeviceListActivity {
    @Override
    protected View.OnClickListener scanListener() {
        return new DeviceListClickListener(this);
    }
}
