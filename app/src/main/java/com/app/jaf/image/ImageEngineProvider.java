/*
 * Pairs an image engine with the options object passed to its loadImage calls.
 */
package com.app.jaf.image;

/**
 * 图片加载引擎配置提供方
 */
public interface ImageEngineProvider {
	ImageEngine getEngine();
	
	ImageOptions getOptions();
}
