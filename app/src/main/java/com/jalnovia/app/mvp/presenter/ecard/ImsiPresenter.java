/*
 * Handles the IMSI steps for an e-card: querying a SIM number, fetching the IMSI for a card and
 * SIM pair, and writing an IMSI for that pair. Each method fills a parameter map and calls an
 * ECardRequests endpoint with a lambda listener. checkSim and bindSim hand the checkResponse
 * result straight to the view, while fetchImsi branches on the return code and may show a toast
 * instead of calling the view. bindSim receives the IMSI as an argument.
 */
package com.jalnovia.app.mvp.presenter.ecard;

import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.ecard.ECardGetImsiGsonBean;
import com.jalnovia.app.mvp.model.request.ECardRequests;

import java.util.HashMap;
import java.util.Map;

/**
 * E-card IMSI query/bind presenter
 */
public class ImsiPresenter extends ActivityPresenter<ImsiContract.View2> {

    public ImsiPresenter(AppActivity activity, ImsiContract.View2 view) {
        super(activity, view);
    }

    public void checkSim(String simNumber) {
        // The view gets true only when checkResponse accepts the response.
        HttpResponseListener onResponse = response -> getView().onQueryResult(HttpHelper.checkResponse(response));

        Map<String, String> params = new HashMap<String, String>();
        params.put("sim", simNumber);
        // The SIM number is the only parameter sent.
        ECardRequests.releaseImsi(getActivity(), onResponse, params);
    }

    /**
     * Fetch IMSI from remote by card number and SIM number.
     * An empty IMSI shows a toast; codes 600 and 6 pass null to the view.
     */
    public void fetchImsi(String cardNumber, String simNumber) {
        HttpResponseListener onResponse = response -> {
            // Responses that fail isValidResponse produce no view call and no toast here.
            if (HttpHelper.isValidResponse(response)) {
                ECardGetImsiGsonBean gsonBean = (ECardGetImsiGsonBean) response;
                switch (gsonBean.getRetcode()) {
                    case 0:
                        String imsi = gsonBean.getImsi();
                        if (TextUtils.isEmpty(imsi)) {
                            // Code 0 with a blank IMSI is treated as a failure and the view is not
                            // called.
                            ToastHelper.getInstance().showByKey("Tc0009", "获取IMSI号失败，请重新获取");
                        } else {
                            getView().showImsi(imsi);
                        }
                        break;
                    case 600:
                    case 6:
                        // Codes 600 and 6 both tell the view there is no IMSI by passing null.
                        getView().showImsi(null);
                        break;
                    default:
                        // Any other code shows the server's own message, and the view is not
                        // called.
                        ToastHelper.getInstance().showLong(gsonBean.getRetmsg());
                        break;
                }
            }
        };

        Map<String, String> params = new HashMap<String, String>();
        params.put("num", cardNumber);
        params.put("sim", simNumber);
        ECardRequests.queryImsiInfo(getActivity(), onResponse, params);
    }

    /**
     * Write the IMSI value for the card and SIM number.
     */
    public void bindSim(String cardNumber, String simNumber, String imsiValue) {
        // Card number, SIM number and IMSI are sent together, and the result comes back only as a
        // boolean.
        HttpResponseListener onResponse = response -> getView().onBindResult(HttpHelper.checkResponse(response));

        Map<String, String> params = new HashMap<String, String>();
        params.put("num", cardNumber);
        params.put("sim", simNumber);
        params.put("imsi", imsiValue);
        ECardRequests.standbyCardWrite(getActivity(), onResponse, params);
    }
}
