/*
 * Defines the view callback that receives an image as a Base64 string.
 */
package com.jalnovia.app.mvp.presenter.version;

import com.app.jaf.view.BaseView;

public interface VersionContract {
	interface View2 extends BaseView {
		void showImage(String base64Str);
	}
}
