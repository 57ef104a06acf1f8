/*
 * Hosts MainShoppingGuideContentFragment for one phone number and looks up a web URL through an
 * OpenUrlPresenter. start puts the number in the intent extra "mobileNo", which the fragment reads
 * back from this activity's intent. reload asks the presenter for the URL, and onUrlReceived opens
 * it in a web view or, when it is empty or null, launches BroadBandOpenActivity.
 */
package com.jalnovia.app.mvp.module.main.buyguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseActivity;
import app.framework.base.webview.WebViewLauncher;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.module.broadband.broadbandopen.BroadBandOpenActivity;
import com.jalnovia.app.mvp.presenter.broadbandopen.f.OpenUrlContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.f.OpenUrlPresenter;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

public class MainShoppingGuideContentActivity extends MvpBaseActivity implements OpenUrlContract.OpenUrlView {


    /**
     * Callers pass the number the guide is for; it is the only extra this activity sets.
     */
    public static void start(Context context, String mobileNo) {
        Intent intent = new Intent(context, MainShoppingGuideContentActivity.class);
        intent.putExtra("mobileNo", mobileNo);
        context.startActivity(intent);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return createOpenUrlPresenter();
    }

    @Override
    public void onUrlReceived(String openUrl) {
        // No URL available: fall back to the native broadband opening page
        if (!TextUtils.isEmpty(openUrl))
            WebViewLauncher.openUrlWithTitle(this, openUrl, getString(R.string.bu));
        else
            BroadBandOpenActivity.launch(this);

    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * Sets the title, installs the content fragment and records a page view for
     * MAIN_SHOPPING_GUIDE_QUERY through WebtrendsTracker2.
     */
    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, getString(R.string.cq));
        FragmentNavigator.setContentFragmentByClass(this, MainShoppingGuideContentFragment.class);
        WebtrendsTracker2.trackPage(PageType.MAIN_SHOPPING_GUIDE_QUERY);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    public OpenUrlPresenter createOpenUrlPresenter() {
        return new OpenUrlPresenter(this, this);
    }

    /**
     * The cast relies on createPresenter returning the OpenUrlPresenter built by
     * createOpenUrlPresenter.
     */
    public void reload() {
        ((OpenUrlPresenter) presenter).queryOpenUrl();
    }

}
