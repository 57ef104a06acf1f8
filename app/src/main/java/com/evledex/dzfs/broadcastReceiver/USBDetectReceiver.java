/*
 * Turns each received broadcast into a USBState event on the default EventBus.
 */
package com.evledex.dzfs.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evledex.dzfs.entity.USBState;

import org.greenrobot.eventbus.EventBus;

/**
 * USB 插拔(android.hardware.usb.action.USB_STATE 的 connected)转为 USBState 事件
 */
public class USBDetectReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        USBState state = new USBState();
        // A missing "connected" extra counts as unplugged; every broadcast posts an event, even
        // when the state has not changed.
        state.connected = intent.getBooleanExtra("connected", false);
        EventBus.getDefault().post(state);
    }
}
