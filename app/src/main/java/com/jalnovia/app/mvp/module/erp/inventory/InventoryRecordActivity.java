/*
 * Screen that hosts InventoryRecordFragment, using the shared container layout ah and a title from
 * string io. start launches it with no extras.
 */
package com.jalnovia.app.mvp.module.erp.inventory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class InventoryRecordActivity extends SimpleBaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, InventoryRecordActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * The title and the content fragment are both set through FragmentNavigator when the views are
     * initialised.
     */
    @Override
    public void initViews() {
        FragmentNavigator.setTitle(InventoryRecordActivity.this, getString(R.string.io));
        FragmentNavigator.setContentFragmentByClass(InventoryRecordActivity.this, InventoryRecordFragment.class);
    }
}
