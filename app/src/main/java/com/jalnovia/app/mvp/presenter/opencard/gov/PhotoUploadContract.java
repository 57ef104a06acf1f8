/*
 * Callback through which PhotoUploadPresenter reports a finished photo upload to its view.
 */
package com.jalnovia.app.mvp.presenter.opencard.gov;

import com.app.jaf.view.BaseView;

/**
 * 拍照上传View
 */
public interface PhotoUploadContract {
	
	/**
	 * 拍照上传View
	 */
	interface View2 extends BaseView {
		void onPhotoUploaded(boolean isSuccess);
	}
}
