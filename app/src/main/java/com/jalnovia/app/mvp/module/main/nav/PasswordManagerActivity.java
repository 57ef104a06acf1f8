/*
 * Hosts the password-management screen. start() launches it from any Context. initViews() sets the
 * toolbar title and puts PasswordManagerFragment in as the content through FragmentNavigator, so
 * all list behaviour lives in that fragment.
 */
package com.jalnovia.app.mvp.module.main.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class PasswordManagerActivity extends SimpleBaseActivity{



    public static void start(Context context) {
        Intent starter = new Intent(context, PasswordManagerActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        // The same layout id is used by PersonInfoActivity and by the two tab fragments further
        // down.
        return R.layout.ah;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initViews() {

        FragmentNavigator.setTitle(this,getString(R.string.yl));
        FragmentNavigator.setContentFragmentByClass(this,PasswordManagerFragment.class);
    }

}
