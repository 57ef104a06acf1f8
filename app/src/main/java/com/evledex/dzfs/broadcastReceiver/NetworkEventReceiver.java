/*
 * For each broadcast it receives, asks the upload service through EventBus to upload now, but only
 * when a network is available.
 */
package com.evledex.dzfs.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evledex.dzfs.common.utils.SystemTool;
import com.evledex.dzfs.entity.NotifyUpload;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络恢复时通知上传服务立即上传
 */
public class NetworkEventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A loss of network posts nothing.
        if (SystemTool.checkNet(context)) {
            EventBus.getDefault().post(new NotifyUpload());
        }
    }
}
