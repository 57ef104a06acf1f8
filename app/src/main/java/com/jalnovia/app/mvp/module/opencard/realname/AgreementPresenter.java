/*
 * Wires an agreement checkbox and a clickable agreement view inside a given root view, and opens
 * the agreement document when that view is tapped. Either constructor binds the clickable view to
 * a listener that calls back into this presenter. The presenter then requests the agreement URL
 * from the server and opens it in a web view for the held activity. Checkbox changes go either to
 * a caller-supplied callback or to the enabled state of a next button. The box is then set
 * checked, which reaches that listener with true when the box starts unchecked.
 */
package com.jalnovia.app.mvp.module.opencard.realname;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.webview.WebViewLauncher;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.realName.RealNameAgreementGsonBean;
import com.jalnovia.app.mvp.model.request.RealNameApi;

import java.lang.ref.WeakReference;

public class AgreementPresenter {
    /**
     * Held weakly so a pending network reply does not keep the activity reachable; get() yields
     * null once the activity has been collected.
     */
    private WeakReference<AppActivity> activityRef;

    public AgreementPresenter(AppActivity activity, View rootView, CheckedCallback callback) {
        if (activityRef == null) {
            activityRef = new WeakReference<>(activity);
        }
        rootView.findViewById(R.id.ly).setOnClickListener(new LinkClickListener(this));
        CheckBox cbAgreement = (CheckBox) rootView.findViewById(R.id.lx);
        cbAgreement.setOnCheckedChangeListener((compoundButton, b) -> {
            if (callback != null) {
                callback.onChecked(b);
            }
        });
        cbAgreement.setChecked(true);
    }

    public AgreementPresenter(AppActivity activity, View rootView, View next) {
        if (activityRef == null) {
            activityRef = new WeakReference<>(activity);
        }
        rootView.findViewById(R.id.ly).setOnClickListener(new AgreeClickListener(this));
        CheckBox cbAgreement = (CheckBox) rootView.findViewById(R.id.lx);
        cbAgreement.setOnCheckedChangeListener((compoundButton, b) -> next.setEnabled(b));
        cbAgreement.setChecked(true);
    }


    private void loadAgreement() {
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                RealNameAgreementGsonBean gsonBean = (RealNameAgreementGsonBean) response;
                String url = gsonBean.getUrl();
                // A successful reply with an empty URL shows an error toast instead of opening a
                // page.
                if (TextUtils.isEmpty(url)) {
                    ToastHelper.getInstance().showLong("获取协议异常");
                } else {
                    WebViewLauncher.openUrl(activityRef.get(), url);
                }
            }
        };
        RealNameApi.getNetworkProtocol(activityRef.get(), listener);
    }

    final void onLinkClick(View view) {
        loadAgreement();
    }

    final void onAgreeClick(View view) {
        loadAgreement();
    }

    public interface CheckedCallback {
        void onChecked(boolean checked);
    }
}
