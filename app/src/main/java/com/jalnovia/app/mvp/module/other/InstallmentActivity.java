/*
 * Hosts the installment screen: start launches it, and initViews titles it with R.string.mj and
 * places a new InstallmentFragment as its content, casting itself to AppActivity for both calls.
 */
package com.jalnovia.app.mvp.module.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class InstallmentActivity extends SimpleBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, InstallmentActivity.class);
        context.startActivity(intent);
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
        FragmentNavigator.setTitle((AppActivity) getActivity2(),getString(R.string.mj));

        // A fresh fragment instance is created on every initViews call.
        FragmentNavigator.setContentFragment((AppActivity) getActivity2(), new InstallmentFragment());
    }

}
