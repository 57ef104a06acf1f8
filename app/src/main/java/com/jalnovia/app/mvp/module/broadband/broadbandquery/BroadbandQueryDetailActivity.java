/*
 * Hosts the broadband order detail screen. start puts the chosen list row into the intent as a
 * parcelable extra, and initViews sets the title and installs BroadbandQueryDetailFragment, which
 * reads that extra back.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandquery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.KdQueryOrderAdapter;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class BroadbandQueryDetailActivity extends SimpleBaseActivity {
    
    public static void start(Context context, KdQueryOrderAdapter.OrderListBean orderListBean) {
        // The extra key must match the one BroadbandQueryDetailFragment reads in initViews.
        context.startActivity(new Intent(context, BroadbandQueryDetailActivity.class).putExtra("orderListBean", orderListBean));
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
        FragmentNavigator.setContentFragmentByClass(this, BroadbandQueryDetailFragment.class);
    }

}
