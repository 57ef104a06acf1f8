/*
 * Hosts StockOutOrderFragment. The back key and the title's left button both lead to the same
 * exit-confirmation dialog instead of closing directly. startWithOrderNo reuses an existing
 * instance through CLEAR_TOP, and onNewIntent then has the fragment rebuild itself from the cached
 * order.
 */
package com.jalnovia.app.mvp.module.erp.stockout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class StockOutOrderActivity extends SimpleBaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, StockOutOrderActivity.class));
    }

    /**
     * A null or blank order number starts nothing. The number is trimmed before it is stored under
     * "orderNo", which the fragment reads in initViews.
     */
    public static void startWithOrderNo(Context context, String orderNo) {
        if (!TextUtils.isEmpty(orderNo)) {
            Intent intent = new Intent(context, StockOutOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", orderNo.trim());
            intent.putExtras(bundle);
            // CLEAR_TOP finishes any activities above an existing instance of this activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    /**
     * Any button dismisses the dialog. Only position 0 finishes the activity.
     */
    public void onMembersAdded() {
        getLoadingDialog()
                .setTitle("确认退出")
                .setMessage("是否退出本次出库？")
                .setCancelText("退出")
                .setOnButtonClickListener(position -> {
                    getLoadingDialog().dismiss();
                    if (position == 0) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitleWithListener(this, getString(R.string.m3), new BaseTitleFragment.LeftTitleListener() {
            @Override
            public void onTitleClick() {
                onMembersAdded();
            }
        });
        FragmentNavigator.setContentFragmentByClass(this, StockOutOrderFragment.class);
    }

    /**
     * super is not called, so back never closes the screen without going through the dialog.
     */
    @Override
    public void onBackPressed() {
        onMembersAdded();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null check covers the case where no content fragment is attached yet.
        StockOutOrderFragment contentFragment = (StockOutOrderFragment) FragmentNavigator.findContentFragment(this);
        if (contentFragment != null) {
            contentFragment.onOrderLoaded();
        }
    }
}
