/*
 * Hosts the supplier-details screen: initViews titles it from a string resource and installs
 * StockInSupplierFragment as its content through FragmentNavigator.
 */
package com.jalnovia.app.mvp.module.erp.stockin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class StockInSupplierActivity extends SimpleBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, StockInSupplierActivity.class);
        context.startActivity(intent);
    }

    /**
     * When opened this way, the hosted fragment's setResult(RESULT_OK) and finish return control
     * to the calling fragment's onActivityResult under requestCode; start opens the screen with no
     * result expected.
     */
    public static void startForResult(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), StockInSupplierActivity.class);
        fragment.startActivityForResult(intent, requestCode);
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
        FragmentNavigator.setTitle(this, getString(R.string.ke));
        FragmentNavigator.setContentFragmentByClass(this, StockInSupplierFragment.class);
    }

}
