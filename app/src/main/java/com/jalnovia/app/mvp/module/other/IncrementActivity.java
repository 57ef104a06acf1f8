/*
 * Hosts the screen that lists the extra service entries: start launches it, and initViews sets the
 * title, places IncrementFragment as its content and records a page view with the tracker.
 */
package com.jalnovia.app.mvp.module.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

public class IncrementActivity extends SimpleBaseActivity {

    /**
     * Launches with a plain Intent that carries no extras, so the screen needs no input from the
     * caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, IncrementActivity.class);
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
        FragmentNavigator.setTitle(this, getString(R.string.xj));

        FragmentNavigator.setContentFragmentByClass(this, IncrementFragment.class);
        WebtrendsTracker2.trackPage(PageType.INCREMENT);
    }

}
