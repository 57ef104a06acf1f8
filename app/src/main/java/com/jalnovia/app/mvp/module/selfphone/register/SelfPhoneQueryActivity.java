/*
 * Hosts the IMEI query screen: launch starts this activity from the given Context, and initViews
 * sets the title from a string resource and installs SelfPhoneQueryFragment as the content, which
 * does the querying.
 */
package com.jalnovia.app.mvp.module.selfphone.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * 自有机型登记 - 查询Imei
 */
public class SelfPhoneQueryActivity extends SimpleBaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, SelfPhoneQueryActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        // Uses the same container layout as SelfPhoneRegisterActivity, since both only host a
        // fragment.
        return R.layout.ah;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, getString(R.string.a4p));
        FragmentNavigator.setContentFragmentByClass(this, SelfPhoneQueryFragment.class);
    }

}
