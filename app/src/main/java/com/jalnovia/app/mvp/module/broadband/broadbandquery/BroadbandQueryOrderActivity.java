/*
 * Hosts the broadband order search screen, installing BroadbandQueryOrderFragment and logging a
 * page view. A receiver registered in initViews finishes this activity when the detail screen's
 * done button broadcasts the kill action, so both screens close together. onDestroy unregisters
 * it.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandquery;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.model.constants.PageType;

public class BroadbandQueryOrderActivity extends SimpleBaseActivity {

    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only this action, so this check just repeats it.
            if (intent.getAction().equals("com.jalnovia.kill_kd_query_order_list")) {
                finish();
            }
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, BroadbandQueryOrderActivity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, getString(R.string.v4));
        FragmentNavigator.setContentFragmentByClass(this, BroadbandQueryOrderFragment.class);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalnovia.kill_kd_query_order_list");
        // Registration here is paired with the unregister call in onDestroy, so the receiver lives
        // as long as the activity.
        registerReceiver(finishReceiver, intentFilter);
        WebtrendsTracker2.trackPage(PageType.BROAD_BAND_QUERY_ORDER);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the receiver registered in initViews would stay registered after the
        // activity is gone.
        unregisterReceiver(finishReceiver);
    }
}
