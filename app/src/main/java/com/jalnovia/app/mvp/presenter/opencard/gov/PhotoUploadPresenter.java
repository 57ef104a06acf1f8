/*
 * Uploads a credential photo for the current store's operator and stores the returned serial
 * number in the cached GovBean. uploadPhoto reads the store from StoreCache and operator details
 * from PreferenceStore, then sends them with the file path through RealNameApi. On a good response
 * the listener saves the serial number as custFaceId and tells the view. OrderDeletePresenter
 * later sends that value as custfaceid.
 */
package com.jalnovia.app.mvp.presenter.opencard.gov;

import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.EnumLookup;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.RealNameApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.CurrentStoreGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.realName.RealNameUpPhotosGsonBean;
import com.jalnovia.app.mvp.module.opencard.gov.GovBean;
import com.jalnovia.app.mvp.module.opencard.gov.GovCache;
import com.jalnovia.app.mvp.prefs.StoreCache;

import java.util.HashMap;
import java.util.Map;

/**
 * 拍照上传逻辑
 */
public class PhotoUploadPresenter extends ActivityPresenter<PhotoUploadContract.View2> {

	public PhotoUploadPresenter(AppActivity activity, PhotoUploadContract.View2 view) {
		super(activity, view);
	}

	/**
	 * 拍照上传
	 */
	public void uploadPhoto(String filePath, String filePathType) {
		CurrentStoreGsonBean bean = StoreCache.getInstance().requireStore();
		// Without a current store the method returns quietly: no toast, no request and no view
		// callback.
		if (bean == null) {
			return;
		}

		// 上传成功回调, 保存流水号
		HttpResponseListener listener = (response) -> {
			if (HttpHelper.checkResponse(response)) {
				RealNameUpPhotosGsonBean data = (RealNameUpPhotosGsonBean) response;
				// An empty serial number counts as failure: a keyed toast is shown and the view is
				// not called.
				if (TextUtils.isEmpty(data.getSerNO())) {
					ToastHelper.getInstance().showByKey("Si0008", "图片资料流水号获取失败！请重新提交");
					return;
				}
				// 保存信息
				GovBean gb = GovCache.getInstance().getGovBean();
				gb.setCustFaceId(data.getSerNO());
				GovCache.getInstance().saveGovBean(gb);

				// This presenter calls onPhotoUploaded only with true; a failed check leaves the
				// view uncalled.
				getView().onPhotoUploaded(true);
			}
		};
		// 请求参数
		Map<String, String> map = new HashMap<>();
		map.put("mobile", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_TEL_CURRENT_USER"));// 手机号码
		map.put("optCode", PreferenceStore.getInstance().getString("hsh_config", "H5_AccountId"));
		map.put("optName", PreferenceStore.getInstance().getString("hsh_config", "employee_name"));
		map.put("channelCode", bean.getStore().getWayid());
		map.put("areaCode", EnumLookup.getDescByCode(bean.getStore().getRegion()));
		map.put("systemCode", "007");
		map.put("imageA", filePath);
		RealNameApi.uploadCorpCredential(getActivity(), listener, map);
	}
}
