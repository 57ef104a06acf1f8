/*
 * Hosts the new-password step. start launches it with a plain intent, and initViews sets the same
 * title string as the other password screens and places PasswordSubmitFragment as the content.
 */
package com.jalnovia.app.mvp.module.sensebusiness.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class PasswordSubmitActivity extends SimpleBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    /**
     * Unlike PasswordAuthActivity.start, this clears nothing, so the bean saved by the earlier
     * step stays readable by the fragment.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,PasswordSubmitActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this,getString(R.string.a5u));
        FragmentNavigator.setContentFragmentByClass(this,PasswordSubmitFragment.class);
    }

}
