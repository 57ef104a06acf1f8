/*
 * Loads IOT packages through IotApi.getProducts, sending the parent product id, and routes the
 * returned prodlist to one of two view callbacks.
 */
package com.jalnovia.app.mvp.presenter.iotopen;

import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotOpenPkgGsonBean;
import com.jalnovia.app.mvp.model.request.IotApi;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: IOT开户-选择套餐
 */

public class PkgPresenter extends ActivityPresenter<PkgContract.PkgView> {

	public PkgPresenter(AppActivity activity, PkgContract.PkgView view) {
		super(activity, view);
	}

	/**
	 * 获取套餐列表
	 *
	 * @param upperprodid      标识，上级产品ID
	 */
	public void loadPkgList(String upperprodid) {
		HttpResponseListener httpResponse = response -> {
			if (HttpHelper.checkResponse(response)) {
				IotOpenPkgGsonBean bean = (IotOpenPkgGsonBean) response;
				// An empty or null upperprodid is treated as the top-level request and shown with
				// showPkgList; any other value goes to showFilteredPkgList. The id captured by the
				// lambda decides both the request and the routing.
				if (TextUtils.isEmpty(upperprodid)) {
					getView().showPkgList(bean.getProdlist());
				} else {
					getView().showFilteredPkgList(bean.getProdlist());
				}
			}
		};
		Map<String, String> param = new HashMap<>();
		param.put("upperprodid", upperprodid);
		IotApi.getProducts(getActivity(), httpResponse, param);
	}

}
