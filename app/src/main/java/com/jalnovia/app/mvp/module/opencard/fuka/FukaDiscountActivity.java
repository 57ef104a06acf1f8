/*
 * Hosts FukaDiscountFragment as its content under a fixed title; start launches it without extras.
 */
package com.jalnovia.app.mvp.module.opencard.fuka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * 副卡申请-选择主卡优惠界面
 */
public class FukaDiscountActivity extends SimpleBaseActivity{

    /**
     * No extras are passed. The fragment reads the number it needs from PreferenceStore, so that
     * value must be saved before this is called.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FukaDiscountActivity.class);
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
        FragmentNavigator.setTitle(this,"主号优惠");
        FragmentNavigator.setContentFragmentByClass(this, FukaDiscountFragment.class);
    }
}
