/*
 * Hosts the broadband speed-up result screen. start packs the outcome flag, account and product
 * name into the intent extras. initViews then sets the title and places
 * BroadBandUpdateResultFragment as the content, and that fragment reads the extras back.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * 宽带提速结果
 */
public class BroadBandUpdateResultActivity extends SimpleBaseActivity {
    public static void start(Context context, boolean successFlag, String account, String productName){
        Intent intent = new Intent(context, BroadBandUpdateResultActivity.class);
        Bundle bundle = new Bundle();
        // These keys must match the ones read in BroadBandUpdateResultFragment.initViews, where
        // IS_SUB chooses between the success and failure views.
        bundle.putBoolean("IS_SUB", successFlag);
        bundle.putString("ACCOUNT", account);
        bundle.putString("SUB_NAME", productName);
        intent.putExtras(bundle);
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
        // Both casts need this activity to be an AppActivity.
        FragmentNavigator.setTitle((AppActivity) getActivity2(), getString(R.string.c3));
        FragmentNavigator.setContentFragmentByClass((AppActivity) getActivity2(), BroadBandUpdateResultFragment.class);
    }
}
