/*
 * Adapts Universal Image Loader to the app's ImageEngine interface. getEngine hands out one
 * shared, stateless engine, and getOptions hands out this provider's single mutable options
 * object. Callers set placeholders, cross-fade and corner radius on that object. Its getTag turns
 * the current settings into a fresh DisplayImageOptions, which loadImage passes to the loader. The
 * loader is initialised on the first load if nothing did so earlier, and pause and resume do
 * nothing before then.
 */
package com.app.jaf.image.uil;

import android.widget.ImageView;

import com.app.jaf.image.ImageEngine;
import com.app.jaf.image.ImageEngineProvider;
import com.app.jaf.image.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

/** Universal Image Loader as the app's image engine, with options built per request. */
public class UilImageEngineProvider implements ImageEngineProvider {
    /**
     * There is one options object per provider, and every caller of getOptions shares and changes
     * it, so settings persist from one request to the next.
     */
    private final UilOptions options = new UilOptions();

    @Override
    public ImageEngine getEngine() {
        return ENGINE;
    }

    @Override
    public ImageOptions getOptions() {
        return options;
    }

    private static final ImageEngine ENGINE = new ImageEngine() {
        @Override
        public void loadImage(String url, ImageView imageView, ImageOptions options) {
            ImageLoader loader = ImageLoader.getInstance();
            if (!loader.isInited()) {
                // Initialises with the application context rather than the view's own context,
                // with debug logs off.
                UilImageEngineInitializer.init(imageView.getContext().getApplicationContext(), false);
            }
            // Relies on getTag returning DisplayImageOptions, as UilOptions does; an ImageOptions
            // whose tag has another type makes this cast throw ClassCastException.
            loader.displayImage(url, imageView, (DisplayImageOptions) options.getTag());
        }

        @Override
        public void pauseRequests() {
            // Guarded so that a pause or resume before any image has loaded leaves the loader
            // untouched.
            if (ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().pause();
            }
        }

        @Override
        public void resumeRequests() {
            if (ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().resume();
            }
        }
    };

    private static final class UilOptions implements ImageOptions {
        /**
         * Resource ids stay 0 until set, and a radius of 0 means square corners.
         */
        private int emptyResId;
        private int loadingResId;
        private int errorResId;
        private boolean crossFade;
        private int radius;

        @Override
        public void setEmptyResId(int resId) {
            emptyResId = resId;
        }

        @Override
        public void setLoadingResId(int resId) {
            loadingResId = resId;
        }

        @Override
        public void setErrorResId(int resId) {
            errorResId = resId;
        }

        @Override
        public void setCrossFade(boolean crossFade) {
            this.crossFade = crossFade;
        }

        @Override
        public void setRadius(int radius) {
            this.radius = radius;
        }

        /** The UIL display options these settings make. */
        @Override
        public Object getTag() {
            // Radius takes precedence over cross-fade: radius 8 with crossFade true gives an
            // 8-pixel rounded displayer and no fade, while radius 0 with crossFade true fades in
            // over 300 ms. Otherwise the bitmap is set directly. A new builder runs on each call,
            // so later setter calls change only later loads.
            return new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(emptyResId)
                    .showImageOnLoading(loadingResId)
                    .showImageOnFail(errorResId)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .displayer(radius > 0 ? new RoundedBitmapDisplayer(radius)
                            : crossFade ? new FadeInBitmapDisplayer(300) : new SimpleBitmapDisplayer())
                    .build();
        }
    }
}
