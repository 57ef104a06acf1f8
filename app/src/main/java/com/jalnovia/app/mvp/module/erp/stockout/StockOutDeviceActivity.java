/*
 * Hosts StockOutDeviceFragment under a title. start passes the device in the "imeiBean" extra, and
 * the fragment reads it back from this activity's intent.
 */
package com.jalnovia.app.mvp.module.erp.stockout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryMobileByImeiNoGsonBean;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class StockOutDeviceActivity extends SimpleBaseActivity {

    /**
     * The extra key must match the key that StockOutDeviceFragment.bindDevice reads.
     */
    public static void start(Context context, QueryMobileByImeiNoGsonBean device) {
        context.startActivity(new Intent(context, StockOutDeviceActivity.class)
                .putExtra("imeiBean", device));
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
        FragmentNavigator.setTitle(this, getString(R.string.lq));
        FragmentNavigator.setContentFragmentByClass(this, StockOutDeviceFragment.class);
    }
}
