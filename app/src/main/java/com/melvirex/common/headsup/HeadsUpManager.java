/*
 * Process-wide singleton that posts HeadsUp notifications through the system NotificationManager.
 * It remembers the id of the last one posted, so close() can cancel it without the caller keeping
 * the id.
 */
package com.melvirex.common.headsup;

import android.app.NotificationManager;
import android.content.Context;

/**
 * 悬浮通知管理：通知经系统通知栏发出
 */
public class HeadsUpManager {
    private static HeadsUpManager instance;
    private final NotificationManager notificationManager;
    /**
     * -1 means there is nothing to close. Each notify overwrites it, so after notify(1, a) then
     * notify(2, b), close cancels only id 2.
     */
    private int lastId = -1;

    private HeadsUpManager(Context context) {
        // Only the service is kept, and the context passed to any later getInstant call is
        // ignored.
        notificationManager = (NotificationManager) context.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static synchronized HeadsUpManager getInstant(Context context) {
        if (instance == null) {
            instance = new HeadsUpManager(context);
        }
        return instance;
    }

    public void notify(int id, HeadsUp headsUp) {
        lastId = id;
        notificationManager.notify(id, headsUp.getNotification());
    }

    /**
     * Closes the heads-up shown last.
     */
    public void close() {
        if (lastId != -1) {
            notificationManager.cancel(lastId);
            lastId = -1;
        }
    }
}
