/*
 * Hosts product selection in the stock-in flow. start launches it with no extras. initViews sets
 * the title and installs StockInNameFragment, which searches and picks products.
 */
package com.jalnovia.app.mvp.module.erp.stockin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class StockInNameActivity extends SimpleBaseActivity {

    public static void start(Context context){
        Intent intent=new Intent(context,StockInNameActivity.class);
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
        FragmentNavigator.setTitle(this,getString(R.string.ki));
        FragmentNavigator.setContentFragmentByClass(this,StockInNameFragment.class);
    }

}
