/*
 * Turns a notification-click broadcast into the app's own push-message broadcast, copying the
 * MessageModel extra under the same key; other actions are ignored.
 */
package com.melvirex.common.apns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvirex.common.model.MessageModel;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.melvirex.sled.android.notification.click")) {

            MessageModel messageModel = intent.getParcelableExtra("message.model.key");
            String notificationId = intent.getStringExtra("contentTitle");

            Intent intent2 = new Intent();
            intent2.setAction("com.melvirex.sled.android.pushservice.action.MESSAGE");
            // Limiting the forwarded broadcast to the app's own package keeps the message from
            // reaching other apps.
            intent2.setPackage(context.getPackageName());
            intent2.putExtra("message.model.key", messageModel);
            context.sendBroadcast(intent2);
        }
    }

}
