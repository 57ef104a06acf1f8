/*
 * Opens the points rules screen. start launches it from a Context, and initViews titles it with
 * R.string.ta and loads JiFenRuleFagment into the R.layout.ah container through FragmentNavigator,
 * the same layout the exchange rules screen uses.
 */
package com.jalnovia.app.mvp.module.jifen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class JifenRuleActivity extends SimpleBaseActivity {

    public static void start(Context from) {
        from.startActivity(new Intent(from, JifenRuleActivity.class));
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
        FragmentNavigator.setTitle(this, getString(R.string.ta));
        FragmentNavigator.setContentFragmentByClass(this, JiFenRuleFagment.class);
    }
}
