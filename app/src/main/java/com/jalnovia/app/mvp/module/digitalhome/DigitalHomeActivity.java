/*
 * Hosts the digital-home screen. start launches it, and initViews sets the title from string g_,
 * places DigitalHomeFragment as the content and reports PageType.DIGITAL_HOME through
 * WebtrendsTracker2.trackPage.
 */
package com.jalnovia.app.mvp.module.digitalhome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

public class DigitalHomeActivity extends SimpleBaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DigitalHomeActivity.class));
    }

    @Override
    public int getLayoutId() {
        // Layout ah is the shared container layout also used by the smart-networking activities;
        // the fragment supplies the visible content.
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, getString(R.string.g_));
        FragmentNavigator.setContentFragmentByClass(this, DigitalHomeFragment.class);
        WebtrendsTracker2.trackPage(PageType.DIGITAL_HOME);
    }
}
