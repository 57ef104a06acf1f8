/*
 * Hosts HeMobilePackageFragment in a simple activity. launch packs a HeMobileBean into the Intent,
 * and initViews sets the title and puts the fragment in the content area, where it reads that bean
 * back.
 */
package com.jalnovia.app.mvp.module.broadband.hemobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class HeMobilePackageActivity extends SimpleBaseActivity {
    public static void launch(Context context,HeMobileBean bean) {
        Intent it = new Intent(context, HeMobilePackageActivity.class);
        // The "HE_BEAN" key must match the one HeMobilePackageFragment reads with
        // getParcelableExtra.
        it.putExtra("HE_BEAN",bean);
        context.startActivity(it);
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
        FragmentNavigator.setTitle(this, getString(R.string.pi));
        FragmentNavigator.setContentFragmentByClass(this, HeMobilePackageFragment.class);
    }
}
