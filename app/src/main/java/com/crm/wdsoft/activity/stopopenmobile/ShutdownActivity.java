/*
 * Opens the stop/open service screen by showing the crm_stop_open title and putting
 * ShutdownFragment in the R.layout.ah frame. start passes no extras, so the fragment gets no input
 * from this screen.
 */
package com.crm.wdsoft.activity.stopopenmobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.crm.wdsoft.fragment.stopopenmobile.ShutdownFragment;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * Stop/open service entry of the drawer: its title over the stop/open screen (ShutdownFragment).
 */
public class ShutdownActivity extends SimpleBaseActivity {

    /**
     * A plain startActivity with no flags, so a non-activity Context would need its own new-task
     * flag.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ShutdownActivity.class));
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
        FragmentNavigator.setTitle(this, getString(R.string.crm_stop_open));
        FragmentNavigator.setContentFragmentByClass(this, ShutdownFragment.class);
    }
}
