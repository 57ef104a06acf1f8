/*
 * Builds and posts a system notification from a FormFieldBean laid out the way PushMessageHandler
 * fills it, using the bean's id as the notification id. show skips an id equal to the previous
 * one. It then chooses default sound, vibration and lights or a bundled custom sound. It attaches
 * click and dismiss PendingIntents that deliver the bean's URL and title to
 * NotificationBroadcastReceiver. A single shared instance holds the last-notified id, so callers
 * go through getInstance.
 */
package app.framework.main.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.framework.base.bean.FormFieldBean;

import evdezo.cc.ht30x.R;

public class NotificationHelper {

    /**
     * These values are written into the ACTION extra and matched by
     * NotificationBroadcastReceiver's switch.
     */
    public static final int ACTION_TYPE_CLICK = 10;
    public static final int ACTION_TYPE_DISMISS = 11;

    /**
     * Only the most recent id is kept, so ids A, B, A post A twice; the initial -1 means a bean
     * whose id is -1 is skipped even on the first call.
     */
    private int lastNotifiedId = -1;
    private static NotificationHelper instance;

    private NotificationHelper() {
    }

    /**
     * 根据铃声类型取对应的铃声资源
     *
     * @param type 铃声类型
     * @return 铃声资源id
     */
    private int getSoundResId(int type) {
        // Types 1 to 13 each map to their own raw resource; any other value, such as 0, -1 or 14,
        // keeps this fallback.
        int rawResId = R.raw.ding;
        switch (type) {
            case 1:
                rawResId = com.jalnovia.app.R.raw.f;
                break;
            case 2:
                rawResId = com.jalnovia.app.R.raw.i;
                break;
            case 3:
                rawResId = com.jalnovia.app.R.raw.j;
                break;
            case 5:
                rawResId = com.jalnovia.app.R.raw.l;
                break;
            case 6:
                rawResId = com.jalnovia.app.R.raw.m;
                break;
            case 7:
                rawResId = com.jalnovia.app.R.raw.n;
                break;
            case 8:
                rawResId = com.jalnovia.app.R.raw.o;
                break;
            case 9:
                rawResId = com.jalnovia.app.R.raw.p;
                break;
            case 10:
                rawResId = com.jalnovia.app.R.raw.q;
                break;
            case 11:
                rawResId = com.jalnovia.app.R.raw.r;
                break;
            case 12:
                rawResId = com.jalnovia.app.R.raw.s;
                break;
            case 13:
                rawResId = com.jalnovia.app.R.raw.t;
                break;
            case 4:
                rawResId = com.jalnovia.app.R.raw.k;
                break;
        }
        return rawResId;
    }

    public static NotificationHelper getInstance() {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper();
                }
            }
        }
        return instance;
    }

    public void cancelAll2(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    private PendingIntent createClickIntent(Context context, FormFieldBean bean) {
        // 设置通知的事件消息
        Intent clickIntent = new Intent();
        clickIntent.setClass(context, NotificationBroadcastReceiver.class);
        clickIntent.putExtra("MSG_URL", bean.getFormat());
        clickIntent.putExtra("MSG_TITLE", bean.getRegex());
        clickIntent.putExtra("ACTION", ACTION_TYPE_CLICK);
        // The request code is the low 32 bits of the current time in milliseconds, so it may be
        // negative; FLAG_CANCEL_CURRENT cancels and replaces an earlier pending intent with the
        // same code and an equal intent.
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), clickIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent createDismissIntent(Context context, FormFieldBean bean) {
        Intent dismissIntent = new Intent();
        dismissIntent.setClass(context, NotificationBroadcastReceiver.class);
        dismissIntent.putExtra("MSG_URL", bean.getFormat());
        dismissIntent.putExtra("MSG_TITLE", bean.getRegex());
        dismissIntent.putExtra("ACTION", ACTION_TYPE_DISMISS);
        // Intent equality for PendingIntents ignores extras, so the +1 keeps this code apart from
        // the click intent's when both are made in the same millisecond; with equal codes this
        // call would cancel the click intent.
        return PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() + 1), dismissIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public synchronized void show(Context context, FormFieldBean bean) {
        //ID值是唯一的，标识对应的通知
        int id = bean.getId();
        //判断如果是同一条消息就不再通知，主要是为了防止重复通知
        if (lastNotifiedId == id) {
            return;
        }
        lastNotifiedId = id;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(bean.getValue())
                //设置通知内容
                .setContentText(bean.getErrorText())
                .setTicker(bean.getPlaceholder())
                .setWhen(System.currentTimeMillis())
                //设置通知小图标
                .setSmallIcon(com.jalnovia.app.R.mipmap.d)
                .setAutoCancel(true);
        //设置通知提醒方式，使用自定义铃声时不使用默认声音
        int mask = 0x00000001;
        boolean state = false;
        int soundType = bean.getMaxLength();
        if (!TextUtils.isEmpty(bean.getDefaultValue()) && "2".equals(bean.getDefaultValue()) && soundType > 0) {
            state = true;
        }
        // setDefaults reads bit 1 as default sound, 2 as vibration and 4 as lights. A custom sound
        // is used only when the default value is "2" and the sound type is above 0, and then the
        // default-sound bit is dropped. Example: custom sound, required and enabled gives 0|2|4 =
        // 6; no custom sound and required only gives 1|2 = 3.
        if (state) mask = 0;
        if (bean.isRequired()) mask |= 0x00000002;
        builder.setDefaults(bean.isEnabled() ? mask | 0x00000004 : mask);
        if (state) {
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + getSoundResId(soundType)));
        }
        Notification notification = builder.getNotification();
        //点击通知事件
        PendingIntent contentIntent = createClickIntent(context, bean);
        notification.deleteIntent = createDismissIntent(context, bean);
        notification.contentIntent = contentIntent;
        // Posting with an id that is already shown replaces that notification rather than adding
        // another.
        manager.notify(id, notification);
    }
}
