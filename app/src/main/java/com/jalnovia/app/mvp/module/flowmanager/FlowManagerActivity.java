/*
 * Opens the flow manager screen for a phone number passed as the "phoneNo" extra, which
 * FlowManagerFragment later reads from the intent, and hosts that fragment under a title.
 */
package com.jalnovia.app.mvp.module.flowmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class FlowManagerActivity extends SimpleBaseActivity {

    /**
     * Callers must pass phoneNo. A null extra makes requestFlowData show a toast instead of
     * loading.
     */
    public static void start(Context context, String phoneNo) {
        Intent intent = new Intent(context, FlowManagerActivity.class);
        intent.putExtra("phoneNo", phoneNo);
        context.startActivity(intent);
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
        FragmentNavigator.setTitle(this,getString(R.string.ml));
        FragmentNavigator.setContentFragment(this, new FlowManagerFragment());
    }

}
