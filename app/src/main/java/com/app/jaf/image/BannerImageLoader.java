/*
 * Plugs the banner library's image loading into AppImageLoader, showing each banner path without
 * fade or rounded corners.
 */
package com.app.jaf.image;

import android.content.Context;
import android.widget.ImageView;

import com.app.jaf.Resources2;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {

	@Override
	public void displayImage(Context context, Object path, ImageView imageView) {
		// A null path becomes the text "null". The error drawable also serves as the empty and
		// loading placeholder.
		AppImageLoader.getInstance().displayImageAnimated(
				String.valueOf(path), imageView, Resources2.drawable.jaf_ic_loading_error, false);
	}
}
