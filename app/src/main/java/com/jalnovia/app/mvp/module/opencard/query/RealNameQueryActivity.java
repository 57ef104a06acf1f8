/*
 * Hosts the phone-number query screen. A static launcher starts it, and initViews sets the title,
 * installs RealNameQueryFragment as the content fragment and records a page view under
 * PageType.REAL_NAME_QUERY. The activity keeps no state of its own, and all input handling lives
 * in the fragment.
 */
package com.jalnovia.app.mvp.module.opencard.query;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

public class RealNameQueryActivity extends SimpleBaseActivity {
    /**
     * Starts with a bare intent, so the fragment gets no extras on this path.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RealNameQueryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return RealNameQueryActivity.this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, getString(R.string.a00));
        FragmentNavigator.setContentFragmentByClass(this,RealNameQueryFragment.class);
        WebtrendsTracker2.trackPage(PageType.REAL_NAME_QUERY);
    }
}
