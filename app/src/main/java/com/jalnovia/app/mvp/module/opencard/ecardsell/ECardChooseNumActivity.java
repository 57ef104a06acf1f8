/*
 * Opens the number-selection step: launch starts it with no extras, and initViews sets a plain
 * title and places ECardChooseNumFragment as content inside the same layout that
 * ECardAcquireImsiActivity uses.
 */
package com.jalnovia.app.mvp.module.opencard.ecardsell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class ECardChooseNumActivity extends SimpleBaseActivity {
    public static void launch(Context ctx) {
        ctx.startActivity(new Intent(ctx, ECardChooseNumActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        // Returns the activity itself so that the FragmentNavigator calls can cast it to
        // AppActivity.
        return this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle((AppActivity) getActivity2(), getString(R.string.gu));
        FragmentNavigator.setContentFragmentByClass((AppActivity) getActivity2(), ECardChooseNumFragment.class);
    }
}
