/*
 * Hosts StoreBigDataAnalysisFragment in the R.layout.ah frame under the R.string.xf title. start
 * passes no extras, so the fragment gets no input from this screen.
 */
package com.crm.wdsoft.activity.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.crm.wdsoft.fragment.mainview.homestore.bigdata.StoreBigDataAnalysisFragment;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * Store big data: hosts StoreBigDataAnalysisFragment under the menu entry's title.
 */
public class StoreBigDataAnalysisActivity extends SimpleBaseActivity {

    /**
     * A plain startActivity with no flags, so a non-activity Context would need its own new-task
     * flag.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, StoreBigDataAnalysisActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, getString(R.string.xf));
        FragmentNavigator.setContentFragmentByClass(this, StoreBigDataAnalysisFragment.class);
    }
}
