/*
 * Host screen for the SMS check that closes a work order: start launches it with a plain intent
 * carrying no extras. initViews sets the title and installs GovVoiceSubmitFragment, which reads
 * nothing from the intent.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class GovVoiceSubmitActivity extends SimpleBaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, GovVoiceSubmitActivity.class));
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
        FragmentNavigator.setTitle(this, getString(R.string.pa));
        FragmentNavigator.setContentFragmentByClass(this, GovVoiceSubmitFragment.class);
    }
}
