/*
 * Hosts the stock-in reminder screen: start launches it as a plain activity, and initViews sets
 * the title from a string resource and installs StockInRemindFragment as the content through
 * FragmentNavigator, which holds the screen's logic.
 */
package com.jalnovia.app.mvp.module.erp.stockin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/** 入库提醒 */
public class StockInRemindActivity extends SimpleBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, StockInRemindActivity.class);
        context.startActivity(intent);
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
        FragmentNavigator.setTitle(this, getString(R.string.l6));
        FragmentNavigator.setContentFragmentByClass(this, StockInRemindFragment.class);
    }

}
