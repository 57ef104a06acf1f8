/*
 * Configures the Universal Image Loader singleton on the first call and returns at once on later
 * calls, so several callers may run it; the image engine also calls it on demand before its first
 * display.
 */
package com.app.jaf.image.uil;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/** Sets up Universal Image Loader once for the whole app. */
public final class UilImageEngineInitializer {
    private UilImageEngineInitializer() {
    }

    public static void init(Context context, boolean debug) {
        if (ImageLoader.getInstance().isInited()) {
            return;
        }
        // Loads run below normal thread priority and the newest queued request runs first (LIFO);
        // the disk cache holds up to 50 × 1024 × 1024 = 52,428,800 bytes under MD5-hashed file
        // names, and the memory cache keeps one decoded size per image.
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO);
        if (debug) {
            // Debug logging is switched on only when the caller asks for it.
            builder.writeDebugLogs();
        }
        ImageLoader.getInstance().init(builder.build());
    }
}
