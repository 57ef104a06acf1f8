/*
 * Hosts GovFragment as the content of a titled screen, and records a page view under
 * PageType.GOV_REAL_NAME once the views are set up. start opens it from any Context with a plain
 * Intent that carries no extras and no request code, so nothing is returned to the caller.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

public class GovActivity extends SimpleBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    public static void start(Context context) {
        Intent actIntent = new Intent(context, GovActivity.class);
        context.startActivity(actIntent);
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, getString(R.string.a03));
        // The content fragment is given by class, so FragmentNavigator, not this activity, creates
        // the GovFragment instance.
        FragmentNavigator.setContentFragmentByClass(this, GovFragment.class);
        WebtrendsTracker2.trackPage(PageType.GOV_REAL_NAME);
    }

}
