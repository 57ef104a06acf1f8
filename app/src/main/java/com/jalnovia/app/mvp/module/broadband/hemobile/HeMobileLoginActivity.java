/*
 * Entry activity for the landline sign-in step. start() launches it with no extras. initViews()
 * sets the shared title and installs HeMobileLoginFragment as its content, where the account and
 * SMS code are entered.
 */
package com.jalnovia.app.mvp.module.broadband.hemobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class HeMobileLoginActivity extends SimpleBaseActivity{
    public static  void start(Context context){
        Intent intent = new Intent(context,HeMobileLoginActivity.class);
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
        FragmentNavigator.setTitle(this, getString(R.string.pi));
        FragmentNavigator.setContentFragmentByClass(this,HeMobileLoginFragment.class);
    }
}
