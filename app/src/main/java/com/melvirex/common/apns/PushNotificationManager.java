/*
 * Turns a received push message into either a system notification or a heads-up popup, depending
 * on flags in the message's JSON content. pushNotification is the entry point. It stores the
 * context, builds the ticker and an {app name, summary} pair from unread counts, prefixes the
 * summary when the cache holds a mention marker, vibrates, and then reads isFloat and notifyStyle
 * to pick showHeadsUpNotification or showNotification. Both display methods load the logo
 * asynchronously and build and post the notification inside the image callback. They then
 * broadcast a pass-through intent when the content has a transmissionContent key. The cancel
 * methods remove one notification by id, or all of the app's system notifications.
 */
package com.melvirex.common.apns;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melvirex.common.base.AppGlobal;
import com.melvirex.common.dao.MessageOperateApi;
import com.melvirex.common.headsup.HeadsUp;
import com.melvirex.common.headsup.HeadsUpManager;
import com.melvirex.common.model.MessageModel;
import com.melvirex.common.util.DataUtil;
import com.melvirex.common.util.ImageLoadUtil;
import com.melvirex.util.ACache;
import com.taltavik.agent.android.instrumentation.JSONObjectInstrumentation;

import net.lanvevan.videocall.R2;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationManager {

    /**
     * pushNotification only checks whether a non-empty string is stored in the cache under this
     * key; the stored value itself is never read further.
     */
    private static final String MSG_AT_FOR_NOTIFY_KEY = "MSG_AT_FOR_NOTIFY_KEY";

    private MediaPlayer mediaPlayer = null;
    private Vibrator vibrator = null;
    /**
     * Set on every pushNotification call; getContent reads it for resources, so getContent can
     * only run after pushNotification has stored a context.
     */
    private Context context;

    /**
     * Index 0 of getUnreadInfo is taken as the contact count and index 1 as the message count. For
     * example, 3 contacts and 7 messages give a summary stating both counts. One contact with 4
     * messages names the sender and the count, and one contact with one message uses that
     * message's ticker text. With zero contacts both entries stay empty strings.
     */
    private String[] getContent(MessageModel receiveMsg) {
        String[] result = new String[]{"", ""};
        int[] informations = MessageOperateApi.getUnreadInfo();
        int contact = informations[0];
        int message = informations[1];
        if (contact > 1) {
            result = new String[]{context.getResources().getString(
                    R2.String.app_name), contact + "个联系人发来" + message + "条信息。"};
        } else if (contact == 1) {
            if (message > 1) {
                result = new String[]{context.getResources().getString(
                        R2.String.app_name),
                        receiveMsg.getTalkWithName() + "发来" + message + "条信息。"};
            } else {
                result = new String[]{context.getResources().getString(
                        R2.String.app_name), DataUtil.getTickerText(receiveMsg)};
            }
        }
        return result;
    }

    /**
     * The vibrator service is looked up once and cached in the field for later pushes; any
     * exception, including one from a null service reference, is caught and only printed.
     */
    private void vibrateAndSound(Context context, boolean silent) {
        try {

            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }

            // vibrate
            if (!silent) {
                // Durations in milliseconds alternate off and on: wait 100, vibrate 200, wait 100,
                // vibrate 300; a repeat index of -1 plays the pattern once.
                long[] pattern = {100, 200, 100, 300};
                vibrator.vibrate(pattern, -1);
            }


        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * The content must hold integer fields isFloat and notifyStyle. If either is missing or not an
     * int, getInt throws, the exception is caught and nothing is displayed, but vibration has
     * already run by then.
     */
    void pushNotification(Context context, MessageModel receiveMsg) {
        this.context = context;
        // 通知栏提示
        final String tickerText = DataUtil.getTickerText(receiveMsg);

        String[] content = getContent(receiveMsg);
        if (content == null) {
            return;
        }
        ACache aCache = ACache.get(context);
        String notifyMsg = aCache.getAsString(MSG_AT_FOR_NOTIFY_KEY);
        // Any non-empty value under the key counts as a pending mention, and a tag is prepended to
        // the summary text.
        if (!TextUtils.isEmpty(notifyMsg)) {
            content[1] = "[有人@我]" + content[1];
        }

        String contentTitle = content[0];

        // 是否静默消息
        boolean silent = false;

        // Runs before the JSON is parsed, so a message with malformed content still vibrates.
        vibrateAndSound(context, silent);

        JSONObject jsonObject = null;
        try {
            jsonObject = JSONObjectInstrumentation.init(receiveMsg.getContent());

            int isFloat = jsonObject.getInt("isFloat");
            int showMode = jsonObject.getInt("notifyStyle");

            // Only isFloat 1 chooses the heads-up popup; any other value, including 0, goes to the
            // regular notification.
            if (isFloat == 1) {
                showHeadsUpNotification(context, silent, showMode, tickerText, contentTitle, receiveMsg);
            } else {
                showNotification(context, silent, showMode, tickerText, contentTitle, receiveMsg);
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }


    }

    private void showHeadsUpNotification(final Context context, boolean silent, final int notifyStyle, String
            tickerText, String contentTitle, final MessageModel receiveMsg) {

        // If this parse fails, settings stays null and is still passed to getContentValue for the
        // logo lookup.
        JSONObject settings = null;
        try {
            settings = JSONObjectInstrumentation.init(receiveMsg.getContent());
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }

        // A null logo becomes an empty string before loading; getContentValue is evaluated twice
        // to do this.
        String logo = (DataUtil.getContentValue(settings, "logo") == null) ? "" : DataUtil.getContentValue(settings, "logo");
        // All building happens in the callback, so the popup only appears once the loader reports
        // back; a null bitmap is handled by the fallbacks below.
        ImageLoadUtil.getInstance().loadImage(logo, new ImageLoadUtil.ImageCallBack() {

            @SuppressLint("WrongConstant")
            @Override
            public void getBitmap(Bitmap bm) {

                // These defaults stand when fields are missing. The getInt calls run in sequence,
                // so the first missing field stops the rest: if isVibrate is absent, isClearable
                // and transmissionType keep their defaults even when present. The default
                // transmissionType of 2 means no full-screen intent.
                String title = "";
                String text = "";
                int transmissionType = 2;
                int isRing = 0;
                int isVibrate = 0;
                int isClearable = 0;

                JSONObject json = null;
                try {
                    json = JSONObjectInstrumentation.init(receiveMsg.getContent());
                    title = DataUtil.getContentValue(json, "title");
                    text = DataUtil.getContentValue(json, "text");
                    isRing = json.getInt("isRing");
                    isVibrate = json.getInt("isVibrate");
                    isClearable = json.getInt("isClearable");
                    transmissionType = json.getInt("transmissionType");
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }

                RemoteViews remoteViews = null;
                // On the heads-up path only notifyStyle 1 builds the custom layout; the view shows
                // the loaded bitmap or falls back to the launcher icon.
                if (notifyStyle == 1) {
                    remoteViews = new RemoteViews(
                            AppGlobal.packageName,
                            R2.Layout2.layout_notification_resident);

                    if (bm != null) {
                        remoteViews.setImageViewBitmap(
                                R2.Id.notification_icon, bm);
                    } else {
                        remoteViews.setImageViewResource(
                                R2.Id.notification_icon, R2.Drawable2.ic_launcher);
                    }
                    remoteViews.setTextViewText(R2.Id.title, title);
                    remoteViews.setTextViewText(R2.Id.describe, text);
                }

                // The explicit receiver target plus the package restrict delivery to this app. The
                // whole message parcelable travels under the same extra key that
                // SDKPushMessageReceiver reads.
                Intent clickReceiverIntent = new Intent(context,
                        NotificationClickReceiver.class);
                clickReceiverIntent.setAction("com.melvirex.sled.android.notification.click");
                clickReceiverIntent.setPackage(AppGlobal.packageName);
                clickReceiverIntent.putExtra("message.model.key",
                        receiveMsg);

                // The request code is the mark id, so FLAG_UPDATE_CURRENT only replaces the
                // message extra of a pending click for the same notification.
                PendingIntent intent = PendingIntent.getBroadcast(context.getApplicationContext(), receiveMsg.getMarkNotification(),
                        clickReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                HeadsUpManager headsUpManager = HeadsUpManager.getInstant(context);
                HeadsUp.Builder builder = new HeadsUp.Builder(context);

                Uri defUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                builder.setContentTitle(title)
                        .setSmallIcon(R2.Drawable2.ic_launcher)
                        .setContentIntent(intent)
                        .setTicker(tickerText)
                        .setContentText(text);
                // transmissionType 1 reuses the click intent as the full-screen intent; any other
                // value passes null.
                if (transmissionType == 1) {
                    builder.setFullScreenIntent(intent, true);
                } else {
                    builder.setFullScreenIntent(null, true);
                }
                // Style 0 with a bitmap gets it as the large icon, and style 1 gets the custom
                // view. Style 0 without a bitmap, or any other style such as 2, gets neither.
                if (notifyStyle == 0 && bm != null) {
                    builder.setLargeIcon(bm);
                } else if (remoteViews != null) {
                    builder.setContent(remoteViews);
                }

                // isRing sets the default notification sound URI, and isVibrate sets
                // DEFAULT_VIBRATE; each only when its flag is exactly 1.
                if (isRing == 1) {
                    builder.setSound(defUri);
                }

                if (isVibrate == 1) {
                    builder.setDefaults(Notification.DEFAULT_VIBRATE);
                }

                HeadsUp headsUp = builder.buildHeadUp();
                // The flags are OR-ed onto the already built notification. isClearable 0 pins it
                // with FLAG_NO_CLEAR, and any other value makes it cancel on click.
                if (isClearable == 0) {
                    headsUp.getNotification().flags |= Notification.FLAG_NO_CLEAR;
                } else {
                    headsUp.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;
                }

                headsUp.setActivateStatusBar(true);
                // The mark id doubles as the notification id, so a later message with the same id
                // replaces the shown one.
                headsUpManager.notify(receiveMsg.getMarkNotification(), headsUp);

                // 透传消息
                try {
                    // The pass-through broadcast goes out only after the popup is posted, and only
                    // when a transmissionContent key exists. Its action matches the one
                    // SDKPushMessageReceiver forwards to onPassThroughMessage.
                    JSONObject json1 = JSONObjectInstrumentation.init(receiveMsg.getContent());
                    if (json1.has("transmissionContent")) {
                        // 透传消息
                        Intent intent1 = new Intent();
                        intent1.setAction("com.melvirex.sled.android.pushservice.other.action.MESSAGE");
                        intent1.setPackage(AppGlobal.packageName);
                        intent1.putExtra("message.model.key",
                                receiveMsg);
                        // FLAG_INCLUDE_STOPPED_PACKAGES exists from API 12 and lets the broadcast
                        // reach receivers of an app in the stopped state; setFlags replaces any
                        // earlier flags.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                            intent1.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                        }
                        context.sendBroadcast(intent1);
                    }
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });

    }

    /**
     * Follows the same parse-then-load-then-callback flow as the heads-up path but posts through
     * NotificationManager. It builds the custom layout for any non-zero style, uses the app-name
     * title from getContent instead of the JSON title, and combines sound and vibrate defaults.
     */
    private void showNotification(final Context context, boolean silent, final int notifyStyle, String tickerText,
                                  String contentTitle, final MessageModel receiveMsg) {

        JSONObject settings = null;
        try {
            settings = JSONObjectInstrumentation.init(receiveMsg.getContent());
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }

        String logo = (DataUtil.getContentValue(settings, "logo") == null) ? "" : DataUtil.getContentValue(settings, "logo");
        ImageLoadUtil.getInstance().loadImage(logo, new ImageLoadUtil.ImageCallBack() {

            @SuppressLint("WrongConstant")
            @Override
            public void getBitmap(Bitmap bm) {
                String title = "";
                String text = "";
                int transmissionType = 2;
                int isRing = 0;
                int isVibrate = 0;
                int isClearable = 0;

                JSONObject json = null;
                try {
                    json = JSONObjectInstrumentation.init(receiveMsg.getContent());
                    title = DataUtil.getContentValue(json, "title");
                    text = DataUtil.getContentValue(json, "text");
                    isRing = json.getInt("isRing");
                    isVibrate = json.getInt("isVibrate");
                    isClearable = json.getInt("isClearable");
                    transmissionType = json.getInt("transmissionType");
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }

                RemoteViews remoteViews = null;
                // Any non-zero notifyStyle, not only 1, gets the custom layout here.
                if (notifyStyle != 0) {
                    remoteViews = new RemoteViews(
                            AppGlobal.packageName,
                            R2.Layout2.layout_notification_resident);

                    if (bm != null) {
                        remoteViews.setImageViewBitmap(
                                R2.Id.notification_icon, bm);
                    } else {
                        remoteViews.setImageViewResource(
                                R2.Id.notification_icon, R2.Drawable2.ic_launcher);
                    }
                    remoteViews.setTextViewText(R2.Id.title, title);
                    remoteViews.setTextViewText(R2.Id.describe, text);
                }

                Intent clickReceiverIntent = new Intent(context,
                        NotificationClickReceiver.class);
                clickReceiverIntent.setAction("com.melvirex.sled.android.notification.click");
                clickReceiverIntent.setPackage(AppGlobal.packageName);
                clickReceiverIntent.putExtra("message.model.key",
                        receiveMsg);

                // Unlike the heads-up path this uses the given context rather than the application
                // context; the mark id is again the request code.
                PendingIntent intent = PendingIntent.getBroadcast(context, receiveMsg.getMarkNotification(),
                        clickReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);


                android.support.v4.app.NotificationCompat.Builder builder =
                        new android.support.v4.app.NotificationCompat.Builder(context)
                                .setSmallIcon(R2.Drawable2.ic_launcher).setContentTitle(contentTitle)
                                .setContentText(text)
                                .setWhen(System.currentTimeMillis())
                                .setTicker(tickerText);

                if (transmissionType == 1) {
                    builder.setFullScreenIntent(intent, true);
                } else {
                    builder.setFullScreenIntent(null, false);
                }
                // Auto-cancel is set unconditionally here, so isClearable only decides whether
                // FLAG_NO_CLEAR is added later.
                builder.setAutoCancel(true); // 自动可删除
                builder.setContentIntent(intent);

                if (notifyStyle == 0 && bm != null) {
                    builder.setLargeIcon(bm);
                } else if (remoteViews != null) {
                    builder.setContent(remoteViews);
                }
                Log.i("vvvvvv", "isRing--" + isRing + "isVibrate--" + isVibrate + "isClearable--" + isClearable);

                // setDefaults replaces the previous value rather than adding to it, so the vibrate
                // branch must pass both flags. Ring and vibrate both 1 give DEFAULT_SOUND |
                // DEFAULT_VIBRATE, while ring alone keeps just DEFAULT_SOUND.
                if (isRing == 1) {
                    builder.setDefaults(
                            Notification.DEFAULT_SOUND);
                }

                if (isVibrate == 1) {
                    builder.setDefaults(isRing == 1
                            ? Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE
                            : Notification.DEFAULT_VIBRATE);
                }

                if (isClearable != 0) {
                    builder.setAutoCancel(true); // 自动可删除
                }

                // Send the notification.
                NotificationManager nm = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);

                Notification notification = builder.build();
                // FLAG_NO_CLEAR is added after build, so with isClearable 0 the notification
                // survives a clear-all but is still removed by the auto-cancel flag when tapped.
                if (isClearable == 0) {
                    // keep the notification from being cleared by the user
                    notification.flags |= Notification.FLAG_NO_CLEAR;
                }
                nm.notify(receiveMsg.getMarkNotification(),
                        notification);


                // 透传消息
                try {
                    // Same pass-through rule as the heads-up path: sent after posting, only when
                    // transmissionContent is present.
                    JSONObject json1 = JSONObjectInstrumentation.init(receiveMsg.getContent());
                    if (json1.has("transmissionContent")) {
                        // 透传消息
                        Intent intent1 = new Intent();
                        intent1.setAction("com.melvirex.sled.android.pushservice.other.action.MESSAGE");
                        intent1.setPackage(AppGlobal.packageName);
                        intent1.putExtra("message.model.key",
                                receiveMsg);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                            intent1.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                        }
                        context.sendBroadcast(intent1);
                    }
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });
    }

    /**
     * Cancels only the system notification with this id and then calls close on the heads-up
     * manager; both steps are skipped when the context or NotificationManager is null.
     */
    public void cancelNotification(Context context, int notifyId) {
        if (context != null) {
            NotificationManager manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(notifyId);
                HeadsUpManager headsUpManager = HeadsUpManager.getInstant(context);
                headsUpManager.close();
            }
        }
    }

    /**
     * Removes every notification this app posted through NotificationManager; the heads-up manager
     * is not touched here.
     */
    public void cancelNotification(Context context) {
        String service = Context.NOTIFICATION_SERVICE;
        if (context != null) {
            NotificationManager manager = (NotificationManager) context
                    .getSystemService(service);
            if (manager != null) {
                manager.cancelAll();
            }

        }
    }

    /**
     * Returns false whenever no player is held, since the null check short-circuits before
     * isPlaying.
     */
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

}
