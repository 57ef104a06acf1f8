/*
 * Screen that opens the broadband-move login flow: start launches it with an explicit intent, and
 * initViews sets the title and puts BroadBandMoveLoginFragment in the content area.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandmove;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class BroadBandMoveLoginActivity extends SimpleBaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, BroadBandMoveLoginActivity.class));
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
        // Both FragmentNavigator calls take an AppActivity, so getActivity2's result, this
        // activity, is cast to it.
        FragmentNavigator.setTitle((AppActivity) getActivity2(), getString(R.string.by));
        FragmentNavigator.setContentFragmentByClass((AppActivity) getActivity2(), BroadBandMoveLoginFragment.class);
    }
}
