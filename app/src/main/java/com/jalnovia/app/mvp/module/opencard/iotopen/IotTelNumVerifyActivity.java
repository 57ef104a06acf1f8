/*
 * Hosts IotTelNumVerifyFragment under a title: start launches it without extras, and initViews
 * sets the title string and puts the fragment into layout ah, the same layout
 * IotOpenSuccessActivity uses.
 */
package com.jalnovia.app.mvp.module.opencard.iotopen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class IotTelNumVerifyActivity extends SimpleBaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, IotTelNumVerifyActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return IotTelNumVerifyActivity.this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle((AppActivity) getActivity2(), getString(R.string.rb));
        FragmentNavigator.setContentFragmentByClass((AppActivity) getActivity2(),
                IotTelNumVerifyFragment.class);
    }

}
