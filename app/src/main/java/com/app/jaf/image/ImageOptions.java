package com.app.jaf.image;

/**
 * 图片加载时的操作选项
 */
public interface ImageOptions {
    // 图片为空时的资源id设置
    void setEmptyResId(int resId);

    // 图片加载时的占位图
    void setLoadingResId(int resId);

    // 图片加载错误时的占位图
    void setErrorResId(int resId);

    // 设置是否启用图片淡入淡出
    void setCrossFade(boolean crossFade);

    // 设置圆角大小
    void setRadius(int radius);

    // 获取标签
    Object getTag();
}
