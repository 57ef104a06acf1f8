/*
 * Hosts JoinO2ONewRetailFragmentVTwo under a fixed title and records a page view when its views
 * are set up. When the running activity receives a new intent, it posts a Sentinel on
 * HermesEventBus, the event type that the fragment's onHotConfigEvent subscribes to.
 */
package com.jalnovia.app.mvp.module.o2o;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.bean2.Sentinel;
import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class JoinO2ONewRetailActivity extends SimpleBaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, JoinO2ONewRetailActivity.class));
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
        FragmentNavigator.setTitle(this, getString(R.string.a3));
        FragmentNavigator.setContentFragmentByClass(this, JoinO2ONewRetailFragmentVTwo.class);
        WebtrendsTracker2.trackPage(PageType.JOIN_O2O_NEW_RETAIL);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent runs only when an existing instance is reused, so a fresh launch goes
        // through initViews instead of posting this event.
        HermesEventBus.getDefault().post(new Sentinel());
    }

}
