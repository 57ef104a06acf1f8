/*
 * Routes push-related broadcasts by action to the shared PushMessageProcessor. A send response
 * updates the send result, and a read-one-message action asks a service to report the read mark
 * for a locally stored message. The clear action cancels the notification, and the offline-start
 * action turns on offline buffering. onReceive wraps handle, prints any exception and always sets
 * RESULT_CANCELED, so a later PushBroadcastInManifests in the same ordered broadcast skips it.
 */
package com.melvirex.common.apns;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melvirex.common.base.AppGlobal;
import com.melvirex.common.base.CommonStatic;
import com.melvirex.common.dao.MessageOperateApi;
import com.melvirex.common.model.MessageModel;

public class PushBroadcastReceiver extends BroadcastReceiver {
    private static String TAG = "PushBroadcastReceiver";

    /**
     * Shared by both receivers. A null intent or a null processor returns silently, and an action
     * matching none of the four constants does nothing.
     */
    public static void handle(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        PushMessageProcessor pushProcessor = PushMessageProcessor.getInstance(context);
        if (pushProcessor == null) return;

        if (intent.getAction().equals(CommonStatic.ACTION_PUSH_NOTIFICATION_REP)) {

            MessageModel sendMsg = intent.getParcelableExtra("msgModel");
            if (sendMsg != null)
                pushProcessor.processSendResult(context, sendMsg);
        } else if (intent.getAction().equals(CommonStatic.ACTION_READED_ONE_MSG)) {//收到已读消息的广播
            String msgId = intent.getStringExtra("msgId");

            // Unknown msgIds stop here, so the service is started only for messages already saved.
            boolean isMsgExist = MessageOperateApi.isMsgExist(msgId);
            if (!isMsgExist) {
                Log.e(TAG, "handle:msgId不存在！");
                return;
            }
            //收到服务器回来的报文后，往服务器上报已读标记
            Intent sendIntent = new Intent("com.link.jmt.action.APNS_READED_ONE_MSG_SERVICE");
            sendIntent.putExtra("msgId", msgId);
            sendIntent.setPackage(AppGlobal.packageName);
            context.startService(sendIntent);
        } else if (intent.getAction().equals(CommonStatic.ACTION_CLEAR_NOTIFICATION)) {
            pushProcessor.cancelNotification();
        } else if (intent.getAction().equals(CommonStatic.ACTION_START_RECEIVE_OFF_LINE_MSG)) {
            pushProcessor.setRecievingOffLineMsg(true);
        }
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        try {
            Log.d(TAG, "onReceive: " + intent);
            PushBroadcastReceiver.handle(context, intent);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            setResultCode(Activity.RESULT_CANCELED);
        }
    }
}
