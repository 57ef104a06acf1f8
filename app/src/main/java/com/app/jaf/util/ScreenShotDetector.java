/*
 * Detects screenshots by observing the external images table of the media store. start registers a
 * content observer on the main looper, and each change runs a query for the newest image and
 * passes a hit to the listener. A hit needs a path containing one of KEYWORDS, an add time within
 * ten seconds of now, and a path different from the last one reported, so several change notices
 * for one save give one callback. stop unregisters the observer.
 */
package com.app.jaf.util;

import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the media store while started and reports each new image whose path or name says it is
 * a screenshot, taken in the last ten seconds.
 */
public class ScreenShotDetector {
    public interface OnScreenShotListener {
        void onScreenShot(String imagePath);
    }

    /**
     * Matched against the lower-cased path, so "Screenshot_1.png" matches "screenshot".
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "截屏"};

    private final Context context;
    private OnScreenShotListener listener;
    private ContentObserver observer;
    /**
     * Path of the last screenshot reported; it is set only when a report is made.
     */
    private String lastPath;

    private ScreenShotDetector(Context context) {
        this.context = context;
    }

    public static ScreenShotDetector create(Activity activity) {
        // Keeps the application context, not the activity, so a detector that outlives the screen
        // does not hold the activity.
        return new ScreenShotDetector(activity.getApplicationContext());
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void start() {
        // A second start is ignored, so the observer is never registered twice.
        if (observer != null) {
            return;
        }
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                // Some notifications carry no URI; then the whole images table is queried.
                checkLatest(uri != null ? uri : MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
        };
        context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stop() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private void checkLatest(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED},
                    null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
            // The query sorts newest first, so moveToFirst lands on the latest added image.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            // DATE_ADDED is in seconds, which is why the current time in milliseconds is divided
            // by 1000 below.
            long addedSeconds = cursor.getLong(1);
            if (path != null && isScreenShot(path) && !path.equals(lastPath)
                    && Math.abs(System.currentTimeMillis() / 1000 - addedSeconds) <= 10
                    && listener != null) {
                lastPath = path;
                listener.onScreenShot(path);
            }
        } catch (RuntimeException ignored) {
            // the media store may refuse the query without the storage permission
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    static boolean isScreenShot(String path) {
        String lower = path.toLowerCase();
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
