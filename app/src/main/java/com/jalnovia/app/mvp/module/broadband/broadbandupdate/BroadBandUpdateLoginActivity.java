/*
 * Entry screen for the broadband upgrade login. launch starts it with no extras, and setup gives
 * it the same title string as the package-choice screen and shows BroadBandUpdateLoginFragment in
 * its content area.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class BroadBandUpdateLoginActivity extends SimpleBaseActivity {
    public static void launch(Context context){
        context.startActivity(new Intent(context,BroadBandUpdateLoginActivity.class));
    }
    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle((AppActivity) getHostActivity(), getString(R.string.c3));
        FragmentNavigator.setContentFragmentByClass((AppActivity) getHostActivity(), BroadBandUpdateLoginFragment.class);
    }
}
