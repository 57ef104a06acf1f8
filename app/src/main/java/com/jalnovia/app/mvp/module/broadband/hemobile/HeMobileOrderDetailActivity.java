/*
 * Hosts the order detail step. start() stores the order bean under "HE_BEAN". initViews() sets the
 * shared title and installs HeMobileOrderDetailFragment, which reads that extra, checks the order
 * and submits it.
 */
package com.jalnovia.app.mvp.module.broadband.hemobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class HeMobileOrderDetailActivity extends SimpleBaseActivity{

    public static void start(Context context, HeMobileBean bean) {
        Intent intent = new Intent(context, HeMobileOrderDetailActivity.class);
        // This is the same extra key the detail fragment reads; a different key would leave the
        // fragment's bean null.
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
        FragmentNavigator.setTitle(this, getString(R.string.pi));
        FragmentNavigator.setContentFragmentByClass(this,HeMobileOrderDetailFragment.class);
    }
}
