/*
 * Hosts the result screen of the landline order flow. start() packs the order bean into the
 * launching intent under "HE_BEAN". initViews() sets the shared title and places
 * HeImsResultFragment as content, and that fragment reads the same extra back.
 */
package com.jalnovia.app.mvp.module.broadband.hemobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class HeImsResultActivity extends SimpleBaseActivity{

    /**
     * The key "HE_BEAN" must match the one HeImsResultFragment reads, or the fragment gets no
     * bean.
     */
    public static void start(Context context, HeMobileBean bean) {
        Intent intent = new Intent(context, HeImsResultActivity.class);
        intent.putExtra("HE_BEAN", bean);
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
        FragmentNavigator.setTitle(((AppActivity) getActivity2()), getString(R.string.pi));
        FragmentNavigator.setContentFragmentByClass((AppActivity) getActivity2(),HeImsResultFragment.class);
    }
}
