/*
 * Presenter for the IMSI step of IOT account opening. Each method builds a parameter map, sends it
 * through IotApi and reports back to ImsiView from the response listener. queryCardInfo posts only
 * the card id and forwards a success flag. fetchImsi posts the card id and number and turns the
 * return code into an IMSI, a null IMSI or a toast.
 */
package com.jalnovia.app.mvp.presenter.iotopen;

import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotAcquireIMSIGsonBean;
import com.jalnovia.app.mvp.model.request.IotApi;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: IOT开户-获取IMSI
 */

public class ImsiPresenter extends ActivityPresenter<ImsiContract.ImsiView> {

	public ImsiPresenter(AppActivity activity, ImsiContract.ImsiView view) {
		super(activity, view);
	}


	/**
	 * 根据ICCID查询IMSI
	 *
	 * @param cardId      标识，iccid
	 */
	public void queryCardInfo(String cardId) {
		HttpResponseListener httpResponse = response -> {
			boolean result = HttpHelper.checkResponse(response);
			getView().showImsiProgress(result);
		};

		Map<String, String> param = new HashMap<>();
		param.put("cardid", cardId);
		// The card id goes to IotApi.releaseImsi, and the view learns only whether
		// HttpHelper.checkResponse accepted the reply.
		IotApi.releaseImsi(getActivity(), httpResponse, param);
	}

	/**
	 * 根据ICCID获取IMSI
	 *
	 * @param iccid 标识，iccid
	 * @param numbers    标识，号码
	 */
	public void fetchImsi(String numbers,String iccid) {
		HttpResponseListener httpResponse = response -> {
			// If the response fails isValidResponse, the view gets no call at all. Retcode 0 with
			// an empty IMSI shows a toast instead of calling the view.
			if (HttpHelper.isValidResponse(response)) {
				IotAcquireIMSIGsonBean bean = (IotAcquireIMSIGsonBean) response;
				int retcode = bean.getRetcode();
				if (retcode == 0) {
					String imsi = bean.getImsi();
					if (TextUtils.isEmpty(imsi)) {
						ToastHelper.getInstance().showByKey("Tc0009", "获取IMSI号失败，请重新获取");
					} else {
						getView().showImsi(imsi);
					}
				}else if (retcode == 6 || retcode == 600) {
					getView().showImsi(null);
				} else {
					ToastHelper.getInstance().showLong(bean.getRetmsg());
				}
			}
		};
		Map<String, String> param = new HashMap<>();
		param.put("cardid", iccid);
		param.put("number", numbers);

		IotApi.acquireImsi(getActivity(), httpResponse, param);
	}
}
