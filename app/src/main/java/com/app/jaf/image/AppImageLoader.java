/*
 * Provides the single entry point for loading images into ImageView objects. Every display method
 * ends in displayImageInternal. That method gets a fresh provider of the default UIL kind from
 * ImageLoaderFactory and fills its options with placeholder resources, the cross-fade flag and a
 * corner radius. It then passes the url, view and options to the provider's engine. The radius
 * comes from the caller, from the view's smaller side, or from a size cache keyed by the caller
 * and shared across calls. Pause and resume reach the engine through a newly created provider.
 */
package com.app.jaf.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.app.jaf.type.LoaderKind;
import com.app.jaf.util.ImageUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用类图片异步加载处理类
 */
public class AppImageLoader {
    /**
     * 全局单例
     */
    private static volatile AppImageLoader instance;

    //缓存ImageView的size
    private static Map<String, Integer> sizeCache = Collections.synchronizedMap(new HashMap<String, Integer>());

    /**
     * 默认选用的图片加载引擎
     */
    private static final LoaderKind defaultLoaderKind = LoaderKind.UIL;

    /**
     * 获取单例类
     */
    public static AppImageLoader getInstance() {
        // Uses double-checked locking on the volatile field, so only one instance is built even
        // when several threads call at once.
        if (instance == null) {
            synchronized (AppImageLoader.class) {
                if (instance == null) {
                    instance = new AppImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 隐藏默认构造函数
     */
    private AppImageLoader() {

    }

    /**
     * 图片显式的内部方法
     */
    private void displayImageInternal(String url, ImageView imageView,
                                      int emptyResId,
                                      int loadingResId,
                                      int errorResId,
                                      int radius,
                                      boolean fadeAnimation,
                                      boolean autoRadius) {
        //选择引擎和配置
        ImageEngineProvider provider = ImageLoaderFactory.createLoader(defaultLoaderKind);
        ImageOptions options = provider.getOptions();
        options.setErrorResId(errorResId);
        options.setLoadingResId(loadingResId);
        options.setEmptyResId(emptyResId);
        options.setCrossFade(fadeAnimation);

        // 自动计算圆角
        int radiusTmp = radius;
        // The radius is computed only when autoRadius and fade are both on and no positive radius
        // was given. displayImage (radius 0, fade on) uses the view's smaller side,
        // displayImageAnimated with fade off keeps 0, and displayImageWithRadius with 8 keeps 8.
        if (autoRadius && fadeAnimation && radius <= 0) {
            radiusTmp = ImageUtils.getMinSize(imageView);
        }
        options.setRadius(radiusTmp);

        ImageEngine engine = provider.getEngine();
        engine.loadImage(url, imageView, options);
    }

    /**
     * 常规的图片加载显示
     */
    public void displayImage(String url, ImageView imageView, int placeResId) {
        // Uses one resource for the empty, loading and error images, with radius 0 and fade on, so
        // the automatic radius applies.
        displayImageWithOptions(url, imageView, placeResId, placeResId, placeResId, 0, true);
    }

    /**
     * displayImageWithRadius under the name some lists call it by.
     */
    public void displayImage(String url, ImageView imageView, int placeResId, int radius) {
        // Delegates to displayImageWithRadius with the same arguments.
        displayImageWithRadius(url, imageView, placeResId, radius);
    }

    /**
     * 图片加载显示，附带圆角
     */
    public void displayImageWithRadius(String url, ImageView imageView, int placeResId, int radius) {
        // 默认图片淡入淡出的动画效果
        displayImageWithOptions(url, imageView, placeResId, placeResId, placeResId, radius, true);
    }

    /**
     * 图片加载显示，相对复杂一点的配置
     */
    public void displayImageWithOptions(String url, ImageView imageView,
                                        int emptyResId,
                                        int loadingResId,
                                        int errorResId,
                                        int radius,
                                        boolean fadeAnimation) {
        // Always passes autoRadius as true, so whether a radius is computed depends only on fade
        // and radius.
        displayImageInternal(url, imageView, emptyResId, loadingResId, errorResId, radius, fadeAnimation, true);
    }
    
    /**
     * 图片加载显示，需要指定图片缓存的key，此时圆角值不重新计算了
     */
    public void displayImageWithCacheKey(String url, ImageView imageView, int placeResId, String cacheKey) {
        // A null or empty cache key loads nothing at all.
        if (!TextUtils.isEmpty(cacheKey)) {
            Integer radius;
            if (!sizeCache.containsKey(cacheKey)) {
                int size = ImageUtils.getMinSize(imageView);
                radius = size;
                // Caches only positive sizes, so a zero result is measured again on the next call
                // with that key.
                if (size > 0) {
                    sizeCache.put(cacheKey, size);
                }
            } else {
                radius = sizeCache.get(cacheKey);
            }

            // 默认图片淡入淡出的动画效果
            displayImageInternal(url, imageView, placeResId, placeResId, placeResId, radius == null ? 0 : radius, true, false);
        }
    }

    /**
     * 显示图片，并可以指定是否启用淡入淡出效果
     */
    public void displayImageAnimated(String url, ImageView imageView, int emptyResId, boolean fadeAnimation) {
        // Uses one resource for all three placeholders and radius 0, so the radius is computed
        // only when fade is on.
        displayImageWithOptions(url, imageView, emptyResId, emptyResId, emptyResId, 0, fadeAnimation);
    }

    /**
     * 暂停图片加载
     */
    public void pauseLoading() {
        // Pauses requests through the engine of a newly created provider.
        ImageLoaderFactory.createLoader(defaultLoaderKind).getEngine().pauseRequests();
    }

    /**
     * 继续图片加载
     */
    public void resumeLoading() {
        ImageLoaderFactory.createLoader(defaultLoaderKind).getEngine().resumeRequests();
    }
}
