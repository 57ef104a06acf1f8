/*
 * Builds image engine providers and initialises the UIL library with the application context.
 */
package com.app.jaf.image;

import android.content.Context;

import com.app.jaf.image.uil.UilImageEngineInitializer;
import com.app.jaf.image.uil.UilImageEngineProvider;
import com.app.jaf.type.LoaderKind;

/**
 * ImageEngineProvider（图片加载引擎）产生工厂类
 */
public class ImageLoaderFactory {
	/**
	 * 初始化图片加载库引擎
	 */
	public static void initialize(Context context, boolean debug) {
		UilImageEngineInitializer.init(context.getApplicationContext(), debug);
	}
	
	/**
	 * 根据引擎类型生成对应的ImageEngineProvider（图片加载引擎）对象
	 */
	public static ImageEngineProvider createLoader(LoaderKind kind) {
		// A null kind is treated as UIL.
		if (null == kind) {
			kind = LoaderKind.UIL;
		}

		ImageEngineProvider provider = null;
		// 目前所有类型都使用UIL引擎
		if(kind == LoaderKind.UIL){
			provider = new UilImageEngineProvider();
		}else{
			provider = new UilImageEngineProvider();
		}

		return provider;
	}
}
