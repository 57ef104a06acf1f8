/*
 * Hosts the ID card result screen. start() passes the card number as the "idCard" extra, and
 * initViews sets the title and places ShoppingGuideCertHomeFragment as the content. That fragment
 * reads the same extra back from this activity's intent. requestCertData asks the OpenUrlPresenter
 * for a URL, and the presenter answers through onUrlReceived, which opens that URL in a titled web
 * view or, when there is none, opens BroadBandOpenActivity.
 */
package com.jalnovia.app.mvp.module.main.buyguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.framework.base.ui.MvpBaseActivity;
import app.framework.base.webview.WebViewLauncher;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.broadband.broadbandopen.BroadBandOpenActivity;
import com.jalnovia.app.mvp.presenter.broadbandopen.f.OpenUrlContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.f.OpenUrlPresenter;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class ShoppingGuideCertContentActivity extends MvpBaseActivity<OpenUrlPresenter> implements OpenUrlContract.OpenUrlView {

    public static void start(Context context, String idCard){
        Intent intent = new Intent(context, ShoppingGuideCertContentActivity.class);
        // The "idCard" key must stay the same as the one ShoppingGuideCertHomeFragment reads in
        // showMaskedIdCard.
        intent.putExtra("idCard", idCard);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, getString(R.string.cq));
        FragmentNavigator.setContentFragmentByClass(this, ShoppingGuideCertHomeFragment.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public OpenUrlPresenter createPresenter() {
        // The activity is passed as both context and view, so the presenter's reply arrives at
        // onUrlReceived below.
        return new OpenUrlPresenter(this,this);
    }

    public void requestCertData() {
        presenter.queryOpenUrl();
    }

    @Override
    public void onUrlReceived(String url) {
        // TextUtils.isEmpty is true for both null and "", so a missing URL takes the
        // broadband-open fallback.
        if(!TextUtils.isEmpty(url)){
            WebViewLauncher.openUrlWithTitle(this, url, getString(R.string.bu));
        }else{
            BroadBandOpenActivity.launch(this);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
