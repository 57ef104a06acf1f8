package com.jalnovia.app.mvp.presenter.opencard.gov;

import com.app.jaf.view.BaseView;

/**
 * 声音上传
 */
public interface VoiceSubmitContract {
	
	/**
	 * 政务（信息采集受理单提交）View
	 */
	interface View2 extends BaseView {

	}
}
