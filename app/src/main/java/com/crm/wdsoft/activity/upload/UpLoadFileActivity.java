/*
 * Hosts SalesTabFragment in the R.layout.ah frame under the R.string.a5r title. start passes no
 * extras, so the fragment gets no input from this screen.
 */
package com.crm.wdsoft.activity.upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.crm.wdsoft.fragment.fileupload.SalesTabFragment;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * Sales upload from the drawer: the IMEI batch and file upload tabs of SalesTabFragment.
 */
public class UpLoadFileActivity extends SimpleBaseActivity {

    /**
     * A plain startActivity with no flags, so a non-activity Context would need its own new-task
     * flag.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, UpLoadFileActivity.class));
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
        FragmentNavigator.setTitle(this, getString(R.string.a5r));
        FragmentNavigator.setContentFragmentByClass(this, SalesTabFragment.class);
    }
}
