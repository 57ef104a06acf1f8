/*
 * Turns pass-through push messages into local broadcasts. The JSON is unwrapped once through
 * transmissionContent, dropped if it has no cmd, and its fields are copied into the extras of an
 * ACTION intent. Any parsing error is logged along with the raw text, and notification clicks do
 * nothing.
 */
package net.lanvevan.videocall;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.melvirex.common.apns.SDKPushMessageReceiver;

import org.json.JSONObject;

/**
 * 推送的透传消息中的视频指令转为 video_call_broadcast_action 广播(BingoVideoCallActivity 接收)。
 * 指令在消息内容的 transmissionContent 中，没有该字段时为内容本身：
 * {"cmd":"validation_result|photograph|agora_video_userOffline_check","result":true,"uid":1,"channel":"c","status":1}
 */
public class VideoCallPushReceiver extends SDKPushMessageReceiver {
    public static final String ACTION = "video_call_broadcast_action";

    @Override
    public void onPassThroughMessage(Context context, int prefix, String topicContent, int id) {
        try {
            JSONObject json = new JSONObject(topicContent);
            Object inner = json.opt("transmissionContent");
            // transmissionContent may be a nested object or a string holding JSON; if it is
            // neither, the outer object is read.
            if (inner instanceof JSONObject) {
                json = (JSONObject) inner;
            } else if (inner instanceof String) {
                json = new JSONObject((String) inner);
            }
            if (!json.has("cmd")) {
                return;
            }
            Intent intent = new Intent(ACTION);
            intent.putExtra("cmd", json.optString("cmd"));
            // Absent fields take defaults: {"cmd":"photograph"} is broadcast with result false,
            // uid 0, channel null and status 1.
            intent.putExtra("result", json.optBoolean("result"));
            intent.putExtra("uid", json.optLong("uid"));
            intent.putExtra("channel", json.optString("channel", null));
            intent.putExtra("status", json.optInt("status", 1));
            context.sendBroadcast(intent);
        } catch (Exception e) {
            Log.e("VideoCallPushReceiver", "not a video command: " + topicContent, e);
        }
    }

    @Override
    public void onNotificationMessageClick(Context context, int prefix, String contentTitle, String tickerText,
                                           String topicContent, int id) {
    }
}
