/*
 * Unpacks the message parcelable from two push broadcast actions and dispatches it to callbacks
 * that subclasses implement. For the main action it reads the title and text from the JSON content
 * and, based on the message type, reports either a notification click or a pass-through message.
 * The other action is the one PushNotificationManager broadcasts when content has
 * transmissionContent, and it goes straight to the pass-through callback with the raw content.
 */
package com.melvirex.common.apns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melvirex.common.model.MessageModel;
import com.melvirex.common.util.DataUtil;
import com.taltavik.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息通知的广播返回的信息
 *
 */
public abstract class SDKPushMessageReceiver extends BroadcastReceiver {

    /**
     * 推送消息的广播 action
     */
    public static final String PUSH_MESSAGE_ACTION = "com.melvirex.sled.android.pushservice"
            + ".action.MESSAGE";

    /**
     * 透传消息的广播 action
     */
    private static final String PUSH_MESSAGE_OTHER_ACTION = "com.melvirex.sled.android.pushservice"
            + ".other.action.MESSAGE";

    /**
     * 用来处理接收到broadcast之后的行为
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Any action other than the two constants falls through and does nothing.
        String action = intent.getAction();
        if (PUSH_MESSAGE_ACTION.equals(action)) {
            // Precondition: the extra must be present, since getMarkNotification is called on it
            // directly.
            MessageModel receiveMsg = intent.getParcelableExtra("message.model.key");
            String title = "";
            String text = "";
            int id = receiveMsg.getMarkNotification();

            // If the content is not valid JSON, title and text stay empty and dispatch still
            // proceeds.
            try {
                JSONObject json = JSONObjectInstrumentation.init(receiveMsg.getContent());
                title = DataUtil.getContentValue(json, "title");
                text = DataUtil.getContentValue(json, "text");
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }
            int prefix = receiveMsg.getContentType();
            String topicContent = receiveMsg.getContent();

            // Message types 0 and 2 are treated as clicks; any other type, such as 1, is delivered
            // as pass-through with the raw content.
            if (receiveMsg.getMsgType() == 2 || receiveMsg.getMsgType() == 0) {
                onNotificationMessageClick(context, prefix, title, text, topicContent, id);
            } else {
                onPassThroughMessage(context, prefix, topicContent, id);
            }

        } else if (PUSH_MESSAGE_OTHER_ACTION.equals(action)) {
            MessageModel receiveMsg = intent.getParcelableExtra("message.model.key");
            int id = receiveMsg.getMarkNotification();
            // No JSON parsing on this path; the content type, raw content and mark id are passed
            // unchanged.
            onPassThroughMessage(context, receiveMsg.getContentType(), receiveMsg.getContent(), id);
        }

    }


    /**
     * 消息到达的时候会调用到该方法
     */
    public abstract void onPassThroughMessage(Context context, int prefix,
                                              String topicContent, int id);

    /**
     * 消息被点击以后会调用到该方法
     *
     * @param contentTitle 消息标题
     * @param tickerText   消息的内容
     */
    public abstract void onNotificationMessageClick(Context context,
                                                    int prefix, String contentTitle, String tickerText,
                                                    String topicContent, int id);

}
