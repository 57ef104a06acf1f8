/*
 * A plain host for GotoneSuccessKdFragment, started by GotoneSuccessActivity.setupBeforeViews. It
 * uses the same layout and title string as that activity, but its title has no click listener and
 * back handling is left to the base class.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class GotoneSuccessKdActivity extends SimpleBaseActivity {

    /**
     * No extras are sent; the fragment reads nothing from the intent.
     */
    public static void launch(Context from) {
        from.startActivity(new Intent(from, GotoneSuccessKdActivity.class));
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
        FragmentNavigator.setTitle(this, getString(R.string.zq));
        FragmentNavigator.setContentFragmentByClass(this, GotoneSuccessKdFragment.class);
    }
}
