/*
 * Opens the ordering menu screen. start builds an explicit intent. initViews sets the bar title,
 * places OrderingFragment as the content and passes PageType.ORDERING to the page tracker.
 */
package com.jalnovia.app.mvp.module.ordering;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

public class OrderingActivity extends SimpleBaseActivity {
    /**
     * Callers need only a Context. No extras are sent, so the screen takes no input.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, OrderingActivity.class);
        context.startActivity(starter);
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, getString(R.string.pn));
        FragmentNavigator.setContentFragmentByClass(this, OrderingFragment.class);

        WebtrendsTracker2.trackPage(PageType.ORDERING);
    }

}
