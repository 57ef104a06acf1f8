/*
 * Selects an engine for ImageLoaderFactory.createLoader, which builds a UIL provider for every
 * value.
 */
package com.app.jaf.type;

/**
 * 图片加载引擎类型
 */
public enum LoaderKind {
    UIL,
    GLIDE,
    PICASSO
}
