/*
 * Hosts the remuneration home screen. initViews sets the title from a string resource, places
 * RemunerationMainFragment in the content area through FragmentNavigator, and records a page view
 * with WebtrendsTracker2.
 */
package com.jalnovia.app.mvp.module.erp.remuneration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

/***
 *
 * @desc 薪酬
 */
public class RemunerationMainActivity extends SimpleBaseActivity {

    /**
     * Starts the screen from any Context with a plain Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RemunerationMainActivity.class);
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
        FragmentNavigator.setTitle(this, getString(R.string.jy));
        FragmentNavigator.setContentFragmentByClass(this, RemunerationMainFragment.class);

        WebtrendsTracker2.trackPage(PageType.REMUNERATION);
    }
}
