/*
 * Requests an image through LoginApi.getQrCode with an empty parameter map, then passes the
 * returned Base64 text to the view.
 */
package com.jalnovia.app.mvp.presenter.version;

import android.text.TextUtils;

import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.LoginApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.VersionGsonBean;

import java.util.HashMap;

/**
 * 版本更新
 *
 */
public class VersionPresenter extends ActivityPresenter<VersionContract.View2> {

	public VersionPresenter(AppActivity activity, VersionContract.View2 view) {
		super(activity, view);
	}

	public void loadVersionImage() {
		HttpResponseListener listener = response -> {
			// Only responseId 0 is handled and other IDs are ignored. An empty base64img leaves
			// the view untouched.
			switch (response.responseId){
				case 0:
					VersionGsonBean gsonBean = (VersionGsonBean) response;
					if (gsonBean != null) {
						if (!TextUtils.isEmpty(gsonBean.getBase64img())) {
							getView().showImage(gsonBean.getBase64img());
						}
					}
					break;
			}
		};
		HashMap<String, String> map = new HashMap<>();
		LoginApi.getQrCode(getActivity(), listener, map);
	}
}
