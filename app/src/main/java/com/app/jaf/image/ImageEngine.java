package com.app.jaf.image;

import android.widget.ImageView;

/**
 * 图片异步加载引擎通用接口
 */
public interface ImageEngine {
    // 加载图片操作方法
    void loadImage(String url, ImageView imageView, ImageOptions options);

    // 暂停加载请求
    void pauseRequests();

    // 重新开始加载请求
    void resumeRequests();
}
