/*
 * Plain host screen reached from the hub's mine entry; it shows a fixed title and fills its
 * content area with ComebackMineFragment, which opens detail screens and receives their results.
 */
package com.jalnovia.app.mvp.module.opencard.comeback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class ComebackMineActivity extends SimpleBaseActivity {
    /**
     * Uses a plain startActivity with no request code, so this screen returns no result to its
     * caller.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ComebackMineActivity.class));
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
     * Sets the title and hosts ComebackMineFragment as content. The detail screen reports results
     * back to that fragment.
     */
    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, "任务");
        FragmentNavigator.setContentFragmentByClass(this, ComebackMineFragment.class);
    }
}
