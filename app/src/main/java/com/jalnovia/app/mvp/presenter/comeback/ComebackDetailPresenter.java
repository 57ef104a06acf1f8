/*
 * Loads one customer's detail by phone and records follow-up actions on it through
 * ComebackRequests. Each public method builds its own parameter map and listener. saveContent and
 * saveTouch pass the HttpHelper.checkResponse result straight to a view callback. callCustomer
 * reports the same outcome and, on success, also places a phone call. The detail, touch and call
 * requests key the number as "phone", while the content request uses "mobile".
 */
package com.jalnovia.app.mvp.presenter.comeback;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.permission.PermissionGroups;
import com.app.jaf.permission.PermissionRequester;
import com.jalnovia.app.mvp.model.bean.gsonbean.comeback.ComebackDetailGsonBean;
import com.jalnovia.app.mvp.model.request.ComebackRequests;

import java.util.HashMap;
import java.util.Map;

public class ComebackDetailPresenter extends ActivityPresenter<ComebackDetailContract.ComebackDetailView> {
    public ComebackDetailPresenter(AppActivity context, ComebackDetailContract.ComebackDetailView view) {
        super(context, view);
    }

    public void loadDetail(String phone) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                ComebackDetailGsonBean gsonBean = (ComebackDetailGsonBean) response;
                ComebackDetailGsonBean.DetailBean detailBean = gsonBean.getDetail();
                // A response that passes the check may still lack a detail object. That case shows
                // a toast instead of calling showDetail with null.
                if (detailBean == null) {
                    ToastHelper.getInstance().showLong("详情数据获取异常");
                } else {
                    getView().showDetail(detailBean);
                }
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        ComebackRequests.getComebackDetail(getActivity(), listener, params);
    }

    public void saveContent(String phone, String touchContent) {
        HttpResponseListener listener = response -> getView().onContentSaved(HttpHelper.checkResponse(response));

        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("touchContent", touchContent);
        ComebackRequests.sendDiffSms(getActivity(), listener, params);
    }

    public void saveTouch(String phone, int touchState, String touchContent) {
        HttpResponseListener listener = response -> getView().onTouchSaved(HttpHelper.checkResponse(response));

        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // touchState is sent as its decimal string; for example, 2 becomes "2".
        params.put("touchState", String.valueOf(touchState));
        params.put("touchContent", touchContent);
        ComebackRequests.touchRegist(getActivity(), listener, params);
    }

    public void callCustomer(String phone) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                // onCallStarted(true) fires before the permission request, so the view is told of
                // success even if the call is never placed.
                getView().onCallStarted(true);
                PermissionRequester.request(getActivity(), () -> {
                    // The intent is built only when the permission callback runs. The trimmed
                    // phone forms a tel: URI; for example, " 12345 " gives "tel:12345".
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone.trim()));
                    // This check guards startActivity, because starting an ACTION_CALL intent
                    // without CALL_PHONE granted throws a SecurityException.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager
                            .PERMISSION_GRANTED) {
                        getActivity().startActivity(intent);
                    }
                }, PermissionGroups.PHONE);
            } else {
                getView().onCallStarted(false);
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        ComebackRequests.clickPhone(getActivity(), listener, params);
    }
}
