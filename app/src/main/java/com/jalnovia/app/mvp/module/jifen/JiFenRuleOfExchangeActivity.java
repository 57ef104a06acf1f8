/*
 * Opens the exchange rules screen. start launches it from any Context, and initViews sets the
 * title from R.string.tb and places JiFenRuleOfExchangeFragment in the R.layout.ah container
 * through FragmentNavigator.
 */
package com.jalnovia.app.mvp.module.jifen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class JiFenRuleOfExchangeActivity extends SimpleBaseActivity {

    /**
     * The Intent carries no extras.
     */
    public static void start(Context from) {
        from.startActivity(new Intent(from, JiFenRuleOfExchangeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this,getString(R.string.tb));
        FragmentNavigator.setContentFragmentByClass(this, JiFenRuleOfExchangeFragment.class);
    }
}
