/*
 * Uploads a recorded audio file for a work order through GovBusinessApi and, on a good response,
 * opens GovVoiceSubmitActivity.
 */
package com.jalnovia.app.mvp.presenter.opencard.gov;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.GovBusinessApi;
import com.jalnovia.app.mvp.module.opencard.gov.GovVoiceSubmitActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 声音上传
 */
public class VoiceSubmitPresenter extends ActivityPresenter<VoiceSubmitContract.View2> {

	public VoiceSubmitPresenter(AppActivity activity, VoiceSubmitContract.View2 view) {
		super(activity, view);
	}

	/**
	 * 提交音频文件
	 */
	public void submitVoice(String mp3File, String workId) {
		HttpResponseListener listener = response -> {
			if (HttpHelper.checkResponse(response)) {
				// A failed check does nothing here; the view gets no callback, since its interface
				// declares no methods.
				GovVoiceSubmitActivity.start(getActivity());
			}
		};

		Map<String, String> map = new HashMap<>();
		// The audio path is sent under the image key.
		map.put("image", mp3File);
		map.put("orderId",workId);

		GovBusinessApi.uploadInfoConfirmation(getActivity(), listener, map);
	}
}
