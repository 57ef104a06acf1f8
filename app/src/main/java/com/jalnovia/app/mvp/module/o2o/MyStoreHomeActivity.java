/*
 * Hosts MyStoreHomeFragment as the screen content under a fixed title; start launches it from any
 * Context with no extras.
 */
package com.jalnovia.app.mvp.module.o2o;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * 我的门店主页
 */
public class MyStoreHomeActivity extends SimpleBaseActivity {

    public static void start(Context from) {
        from.startActivity(new Intent(from, MyStoreHomeActivity.class));
    }

    @Override
    public int getLayoutId() {
        // O2OConfigActivity uses the same layout id, and both fill it through FragmentNavigator.
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, getString(R.string.q0));
        FragmentNavigator.setContentFragmentByClass(this, MyStoreHomeFragment.class);
    }
}
