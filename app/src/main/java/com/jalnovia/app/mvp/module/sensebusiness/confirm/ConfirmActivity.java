/*
 * Shows ConfirmFragment, where a phone number, its password and an SMS code are submitted. The
 * title is the same string used for this entry in the SenseBusinessFragment menu.
 */
package com.jalnovia.app.mvp.module.sensebusiness.confirm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * 号码认领
 */
public class ConfirmActivity extends SimpleBaseActivity {

    /**
     * Started from the SenseBusinessFragment menu with an intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ConfirmActivity.class);
        context.startActivity(starter);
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
        FragmentNavigator.setTitle(ConfirmActivity.this, getString(R.string.zm));
        FragmentNavigator.setContentFragmentByClass(this, ConfirmFragment.class);
    }
}
