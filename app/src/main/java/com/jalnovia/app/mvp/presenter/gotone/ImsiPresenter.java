/*
 * Talks to GotoneApi about a white card. One call sends the card number to releaseImsi and reports
 * a boolean; the other requests an IMSI for a card and phone and sorts the reply by retcode. Each
 * listener is created per call, so the two share no state.
 */
package com.jalnovia.app.mvp.presenter.gotone;

import android.text.TextUtils;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GotoneAcquireIMSIGsonBean;
import com.jalnovia.app.mvp.model.request.GotoneApi;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import java.util.HashMap;
import java.util.Map;

public class ImsiPresenter extends ActivityPresenter<ImsiContract.ImsiView> {

    public ImsiPresenter(AppActivity activity, ImsiContract.ImsiView view) {
        super(activity, view);
    }

    public void checkWhiteCard(String cardNo) {
        // The view hears back on every response, as the checkResponse result.
        HttpResponseListener listener = response -> getView().showWhiteCardResult(HttpHelper.checkResponse(response));

        Map<String, String> params = new HashMap<>();
        params.put("whiteCardId", cardNo);
        GotoneApi.releaseImsi(getActivity(), listener, params);
    }

    public void acquireImsi(String cardNo, String phone) {
        HttpResponseListener listener = response -> {
            // An invalid response is dropped without a view call or a toast.
            if (HttpHelper.isValidResponse(response)) {
                GotoneAcquireIMSIGsonBean result = (GotoneAcquireIMSIGsonBean) response;
                int retcode = result.getRetcode();
                switch (retcode) {
                    case 0:
                        String imsi = result.getImis();
                        // A zero retcode with an empty IMSI counts as a failure: it shows a toast
                        // through showByKey instead of calling the view.
                        if (TextUtils.isEmpty(imsi)) {
                            ToastHelper.getInstance().showByKey("Tc0009", "获取IMSI号失败，请重新获取");
                        } else {
                            getView().showImsi(imsi);
                        }
                        break;
                    // Retcodes 6 and 600 reach the view as showImsi(null), so the view must handle
                    // a null IMSI. Any other code only shows the server's message.
                    case 6:
                    case 600:
                        getView().showImsi(null);
                        break;
                    default:
                        ToastHelper.getInstance().showLong(result.getRetmsg());
                        break;
                }
            }
        };

        // The card number and phone go into a fresh map through buildWhiteCardParams.
        Map<String, String> params = GotoneApi.buildWhiteCardParams(new HashMap<>(), cardNo, phone);
        GotoneApi.acquireImsi(getActivity(), listener, params);
    }
}
