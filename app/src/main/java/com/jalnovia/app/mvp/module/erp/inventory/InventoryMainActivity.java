/*
 * Hosts InventoryMainFragment as its content under a title string, using the same container layout
 * as InventoryDetailActivity.
 */
package com.jalnovia.app.mvp.module.erp.inventory;

import android.app.Activity;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class InventoryMainActivity extends SimpleBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, getString(R.string.iq));
        FragmentNavigator.setContentFragmentByClass(this, InventoryMainFragment.class);
    }
}
