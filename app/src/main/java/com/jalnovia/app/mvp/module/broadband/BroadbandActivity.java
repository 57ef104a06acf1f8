/*
 * Screen that hosts BroadbandFragment. start opens it with an explicit intent, and initViews sets
 * the title bar text, places the fragment in the content area through FragmentNavigator and
 * records the page view under PageType.BROAD_BAND.
 */
package com.jalnovia.app.mvp.module.broadband;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

public class BroadbandActivity extends SimpleBaseActivity {
    public static void start(Context context){
        context.startActivity(new Intent(context, BroadbandActivity.class));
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
        FragmentNavigator.setTitle(this,getString(R.string.c5));
        FragmentNavigator.setContentFragmentByClass(this,BroadbandFragment.class);
        WebtrendsTracker2.trackPage(PageType.BROAD_BAND);
    }
}
