/*
 * Opens the smart-networking authentication screen. start launches it with no extras. initViews
 * titles it with string g8, the same label DigitalHomeFragment matches on, places
 * SmartNetworkingAuthFragment as content and reports PageType.SMART_NETWORKING.
 */
package com.jalnovia.app.mvp.module.digitalhome.smartnetworking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

/**
 * 智能组网
 */

public class SmartNetworkingAuthActivity extends SimpleBaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, SmartNetworkingAuthActivity.class));
    }

    @Override
    public int getLayoutId() {
        // Shares container layout ah with the other activities here; the fragment placed in
        // initViews supplies the content.
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, getString(R.string.g8));
        FragmentNavigator.setContentFragmentByClass(this, SmartNetworkingAuthFragment.class);
        WebtrendsTracker2.trackPage(PageType.SMART_NETWORKING);
    }


}
