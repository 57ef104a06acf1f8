/*
 * Hosts the broadband phone authentication screen. start opens it with no extras, and
 * startWithPhone puts a number in the extras under "PHONE", which BroadbandPhoneAuthFragment reads
 * to prefill and lock its account field. initViews sets the screen title and installs that
 * fragment as the content.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandphone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class BroadbandPhoneAuthActivity extends SimpleBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, BroadbandPhoneAuthActivity.class);
        context.startActivity(intent);
    }

    /**
     * The "PHONE" key must match the key BroadbandPhoneAuthFragment reads in initViews, or the
     * number is silently ignored.
     */
    public static void startWithPhone(Context context, String phone) {
        Intent intent = new Intent(context, BroadbandPhoneAuthActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("PHONE", phone);
        intent.putExtras(bundle);
        context.startActivity(intent);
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
        FragmentNavigator.setTitle(this, getString(R.string.ur));
        // The fragment is attached on every initViews call; the activity itself holds no form
        // state.
        FragmentNavigator.setContentFragmentByClass(this, BroadbandPhoneAuthFragment.class);
    }
}
