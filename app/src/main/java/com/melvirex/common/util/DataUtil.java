/*
 * Provides static helpers: a null-tolerant string read from a JSON object, and a one-line
 * notification text built from a message's chat partner, chat type and content type. It also keeps
 * a process-wide Context and a string map as public static fields. SDKInitializer sets the
 * Context, and ShowToastUtil reads it.
 */
package com.melvirex.common.util;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melvirex.common.model.MessageModel;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DataUtil {

    /**
     * ShowToastUtil passes this to Toast.makeText, so SDKInitializer.initialize must run before
     * any toast is posted.
     */
    public static Context instance;
    public static Map<String, String> paramsMap;

    public static String getContentValue(JSONObject jsonObject, String key) {
        String value = null;
        try {
            if (jsonObject == null)
                return value;
            // Returns null both for a missing key and for a key mapped to JSON null; a
            // JSONException from getString is printed and also yields null.
            if (!jsonObject.isNull(key))
                value = jsonObject.getString(key);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return value;
    }

    /**
     * 获取tickerText的值
     */
    public static String getTickerText(MessageModel messageModel) {
        // Starts from the chat partner's name; chat types other than 0, 1, 2 and 5 return just
        // this name.
        String tickerText = messageModel.getTalkWithName();
        switch (messageModel.getTalkWithType()) {
            case 0:
                tickerText += messageModel.getTitle();
                break;
            // There is no break here: type 2 appends a space and the sender's name, then falls
            // through to the ": " and content text of types 1 and 5.
            case 2:
                tickerText += " " + messageModel.getFromName();
            case 1:
            case 5:
                tickerText += ": ";
                if (messageModel.getContentType() == 1) {

                    String content = messageModel.getContent();
                    // Text content is cut to 50 characters, with "..." added only when it is
                    // longer; e.g. 60 characters give the first 50 plus "...", and exactly 50 give
                    // all 50 with no suffix.
                    int max = content.length() > 50 ? 50 : content.length();
                    tickerText += content.substring(0, max) + (content.length() > 50 ? "..." : "");
                } else if (messageModel.getContentType() == 2) {
                    tickerText += "[图片]";
                } else if (messageModel.getContentType() == 6) {
                    tickerText += "[语音]";
                } else if (messageModel.getContentType() == 3) {
                    tickerText += "[文件]";

                } else if (messageModel.getContentType() == 5) {
                    tickerText += "[视频]";
                } else if (messageModel.getContentType() == 4) {
                    tickerText += "[音频]";
                } else if (messageModel.getContentType() == 7) {
                    tickerText += "[位置信息]";
                } else if (messageModel.getContentType() == 10) {
                    tickerText += "[分享]";
                } else if (messageModel.getContentType() == 11) {
                    tickerText += messageModel.getAppBrief();
                } else if (messageModel.getContentType() == 12) {
                    tickerText += messageModel.getTitle();
                } else tickerText += messageModel.getAppBrief();
                break;
        }
        return tickerText;
    }
}
