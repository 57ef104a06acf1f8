/*
 * Shows CustomerOverDueFragment under its title. SenseBusinessActivity starts it when a new intent
 * arrives with tip type 0.
 */
package com.jalnovia.app.mvp.module.sensebusiness.custoverdue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * 欠费信息页
 */
public class CustomerOverDueActivity extends SimpleBaseActivity {


    /**
     * Uses a plain intent, so the fragment takes its identity data from stored preferences, not
     * from extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CustomerOverDueActivity.class);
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
        FragmentNavigator.setTitle(CustomerOverDueActivity.this, getString(R.string.zi));
        FragmentNavigator.setContentFragmentByClass(this, CustomerOverDueFragment.class);
    }
}
