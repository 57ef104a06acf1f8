/*
 * Hosts the real-name authentication screen: start launches it with a plain intent carrying no
 * extras, and initViews titles the screen and places RealNameAuthFragment as its content.
 */
package com.jalnovia.app.mvp.module.opencard.realname;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.ScreenShotActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * Builds its views in setupViews rather than initViews, unlike the other hosts, and shares their
 * container layout.
 */
public class RealNameAuthActivity extends ScreenShotActivity {
    /**
     * Callers need no setup beyond a context, since the screen reads no intent data.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RealNameAuthActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        // Returns this activity itself.
        return RealNameAuthActivity.this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, getString(R.string.a31));
        // The fragment is created from its class, so it receives no arguments from this host.
        FragmentNavigator.setContentFragmentByClass(this, RealNameAuthFragment.class);
    }
}
