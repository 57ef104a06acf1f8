/*
 * Entry screen for a stock-in operation. start resets StockInCache and launches this activity,
 * which sets its title and installs StockInMainFragment.
 */
package com.jalnovia.app.mvp.module.erp.stockin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class StockInMainActivity  extends SimpleBaseActivity{

    /**
     * Clearing before launch means each new stock-in starts without goods left over from an
     * earlier one.
     */
    public static void start(Context context){
        //清空数据
        StockInCache.clearCache();
        Intent intent=new Intent(context,StockInMainActivity.class);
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
        FragmentNavigator.setTitle(this,getString(R.string.lh));
        FragmentNavigator.setContentFragmentByClass(this,StockInMainFragment.class);
    }
}
