/*
 * Fetches an image by URL through the login API and hands the Base64 string from the reply to the
 * view. loadImage sends the request with a listener. That listener drops replies that fail the
 * response check, reads the image string from the rest and passes it to showImage.
 */
package com.jalnovia.app.mvp.presenter.imagecode;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.VersionGsonBean;
import com.jalnovia.app.mvp.model.request.LoginApi;

public class ImageCodePresenter extends ActivityPresenter<ImageCodeContract.ImageCodeView> {

    public ImageCodePresenter(AppActivity activity, ImageCodeContract.ImageCodeView view) {
        super(activity, view);
    }

    public void loadImage(String url) {
        HttpResponseListener listener = new HttpResponseListener() {
            @Override
            public void onResponse(HttpResponse response) {
                if (!HttpHelper.checkResponse(response)) return;
                // The cast assumes the reply is a VersionGsonBean; any other reply type would
                // throw ClassCastException here.
                VersionGsonBean gsonBean = (VersionGsonBean) response;
                String imgBase64 = gsonBean.getBase64img();
                getView().showImage(imgBase64);
            }
        };
        LoginApi.getQrCodeByUrl(getActivity(), listener, url);
    }
}
