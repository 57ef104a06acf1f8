/*
 * Sends a card image and a number to GotoneApi.getIccidDetail and shows the recognized ICCID list
 * on an IccidView; the failure paths end in a toast instead.
 */
package com.jalnovia.app.mvp.presenter.gotone;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GotoneOCRGsonBean;
import com.jalnovia.app.mvp.model.request.GotoneApi;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OcrPresenter extends ActivityPresenter<IccidContract.IccidView> {

    public OcrPresenter(AppActivity activity, IccidContract.IccidView view) {
        super(activity, view);
    }

    /**
     * imageA is sent as it is under "imageA", and cardNo is sent under "mobileno".
     */
    public void recognizeIccid(String imageA, String cardNo) {
        HttpResponseListener listener = response -> {
            // An invalid response triggers neither the view nor a toast.
            if (HttpHelper.isValidResponse(response)) {
                GotoneOCRGsonBean result = (GotoneOCRGsonBean) response;
                if (result.getRetcode() == 0) {
                    List<String> iccidNo = result.getIccid();
                    // A non-null list goes to the view even when it is empty, and only null gives
                    // the not-recognized toast. A nonzero retcode shows the server's message.
                    if (iccidNo != null) {
                        getView().showIccids(iccidNo);
                    } else {
                        ToastHelper.getInstance().showLong("未能成功识别图中号码");
                    }
                } else {
                    ToastHelper.getInstance().showLong(result.getRetmsg());
                }
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("imageA", imageA);
        params.put("mobileno", cardNo);
        GotoneApi.getIccidDetail(getActivity(), listener, params);
    }
}
