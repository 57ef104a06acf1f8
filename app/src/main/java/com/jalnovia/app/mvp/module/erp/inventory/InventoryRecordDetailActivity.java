/*
 * Screen that hosts InventoryRecordDetailFragment for one order. start puts the order id and the
 * in/out flag into the intent. The fragment reads both extras itself, and the activity uses only
 * the flag, to pick the title.
 */
package com.jalnovia.app.mvp.module.erp.inventory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class InventoryRecordDetailActivity extends SimpleBaseActivity {

    public static void start(Context context, String orderId, boolean isOutRecord) {
        Intent starter = new Intent(context, InventoryRecordDetailActivity.class);
        starter.putExtra("orderId", orderId);
        starter.putExtra("isOutRecord", isOutRecord);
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

    @Override
    public void initViews() {
        // A missing isOutRecord extra counts as an in record and gets title j2, the same default
        // the fragment uses.
        FragmentNavigator.setTitle(InventoryRecordDetailActivity.this,
                getString(getIntent().getBooleanExtra("isOutRecord", false) ? R.string.j_ : R.string.j2));
        FragmentNavigator.setContentFragmentByClass(InventoryRecordDetailActivity.this, InventoryRecordDetailFragment.class);
    }
}
