/*
 * Hosts the broadband renewal web page. initViews puts a share bar titled "宽带续费" into the title
 * slot, shows a WebH5Fragment loading the broadband login URL, and records the page view. The back
 * key goes to that web fragment rather than closing the screen.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandrenew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import app.framework.base.ui.SimpleBaseActivity;
import app.framework.base.webview.WebH5Fragment;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

import java.util.Date;

/**
 * 宽带续费页面框架Container
 */
public class BroadBandRenewActivity extends SimpleBaseActivity {

    /**
     * 启动方法
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BroadBandRenewActivity.class);
        context.startActivity(intent);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void initViews() {
        final KDReNewShareBarFragment shareBarFragment = new KDReNewShareBarFragment();
        shareBarFragment.setShareTitle("宽带续费");
        FragmentNavigator.setTitleFragment((AppActivity) getActivity2(), shareBarFragment);

        // The current time in milliseconds, turned into a decimal string, is the only argument
        // passed to the URL builder.
        String url = ApiUrls.broadbandLoginUrl(new Date().getTime() + "");
        WebH5Fragment.showInActivity((AppActivity) getActivity2(), url);
        WebtrendsTracker2.trackPage(PageType.BROAD_BAND_RENEW);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Finds the web fragment by the tag "WebH5FragmentTag" and lets handleBackKeyFinish
            // decide what the press does. Returning true stops the activity's own back handling,
            // and every other key returns false.
            WebH5Fragment fragment = (WebH5Fragment) getSupportFragmentManager().findFragmentByTag("WebH5FragmentTag");
            fragment.handleBackKeyFinish(keyCode, event);
            return true;
        }
        return false;
    }

}
