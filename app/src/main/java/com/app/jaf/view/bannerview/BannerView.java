/*
 * Shows a list of images in a ViewPager, with a row of dots over its bottom edge. The setters only
 * store settings; start() installs a fresh adapter, rebuilds one dot per image and schedules the
 * advance runnable on a main-thread handler. While autoPlay is true and there are at least two
 * images, the runnable moves one page forward, wraps from the last image to the first, and reposts
 * itself every three seconds. A page change from any source recolours the dots, images are drawn
 * by the given ImageLoader, and a click on a page reports its index to the listener.
 */
package com.app.jaf.view.bannerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel: the images (loaded by the image loader) page by themselves every few
 * seconds while auto play is on, with a row of dots for the current image. Set it up, then call
 * start().
 */
public class BannerView extends FrameLayout {

    /**
     * Called with the zero-based index of the clicked image.
     */
    public interface OnBannerListener {
        void OnBannerClick(int position);
    }

    /** Banner styles: 0 no indicator, 1 dots. */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator places: 5 left, 6 centre, 7 right. */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    /**
     * Time between automatic page turns, in milliseconds.
     */
    private static final int DELAY_MS = 3000;

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The view's own list, filled by setImages; later changes to the caller's list do not reach it
     * until setImages is called again.
     */
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    /**
     * Only NOT_INDICATOR hides the dots; any other value shows them.
     */
    private int bannerStyle = CIRCLE_INDICATOR;
    /**
     * Checked by advance before each turn; stopAutoPlay clears it so a runnable that is already
     * running does not repost.
     */
    private boolean autoPlay;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1 && autoPlay) {
                // The modulo wraps to the first page: with 4 images, page 3 goes to (3 + 1) % 4 =
                // 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size(), true);
                // Reposts only while the check above passes, so with one image or with auto play
                // off the loop ends by itself.
                handler.postDelayed(this, DELAY_MS);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // Gives the pager a view id; a generated id does not clash with the ids in layouts.
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(8);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Keeps the dots in step with swipes as well as with automatic turns.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * Rounds dp to pixels the same way as ScreenUtils.dpToPx2.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public BannerView setImages(List<?> list) {
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        return this;
    }

    public BannerView setImageLoader(ImageLoader loader) {
        this.imageLoader = loader;
        return this;
    }

    public BannerView setBannerStyle(int style) {
        this.bannerStyle = style;
        return this;
    }

    public BannerView setIndicatorGravity(int gravity) {
        // Any value other than LEFT or RIGHT centres the dots; the vertical gravity always stays
        // at the bottom.
        int horizontal = gravity == LEFT ? Gravity.START : gravity == RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        indicator.requestLayout();
        return this;
    }

    /** The page transformer class; it needs a no-argument constructor. */
    public BannerView setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // newInstance needs an accessible no-argument constructor; if it fails, the
            // transformer is cleared instead of an error being raised.
            pager.setPageTransformer(true, transformer.newInstance());
        } catch (InstantiationException | IllegalAccessException | RuntimeException e) {
            pager.setPageTransformer(true, null);
        }
        return this;
    }

    public BannerView setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds the pages and dots and starts auto play. */
    public BannerView start() {
        // A new adapter on each call, so images set since the last start are shown.
        pager.setAdapter(new ImagePagerAdapter());
        indicator.removeAllViews();
        // The dots are built even when hidden, so selectDot works the same either way.
        indicator.setVisibility(bannerStyle == NOT_INDICATOR || images.size() < 2 ? GONE : VISIBLE);
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            indicator.addView(dot, lp);
        }
        // Marks the first dot, to match the first page of the new adapter.
        selectDot(0);
        startAutoPlay();
        return this;
    }

    private void selectDot(int selected) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // A new drawable for each dot: white for the selected dot, translucent white for the
            // rest.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == selected ? Color.WHITE : Color.parseColor("#88ffffff"));
            indicator.getChildAt(i).setBackground(circle);
        }
    }

    public void startAutoPlay() {
        autoPlay = true;
        // Removing first means repeated calls leave one pending runnable, not several paging at
        // once.
        handler.removeCallbacks(advance);
        handler.postDelayed(advance, DELAY_MS);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        handler.removeCallbacks(advance);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the runnable from paging a detached view; autoPlay stays true, but paging resumes
        // only once startAutoPlay is called again.
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private final class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its ImageView itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(position), image);
            }
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reports the position fixed when this page was built.
                        listener.OnBannerClick(position);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
