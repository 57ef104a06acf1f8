/*
 * Hosts the account login fragment: start launches this screen with no extras, and initViews sets
 * the title and places KDAddTvImsLoginFragment as the content in the shared R.layout.ah layout.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandtvandims;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class KDAddTvImsLoginActivity extends SimpleBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, KDAddTvImsLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, getString(R.string.bs));
        FragmentNavigator.setContentFragmentByClass(this, KDAddTvImsLoginFragment.class);
    }

}
