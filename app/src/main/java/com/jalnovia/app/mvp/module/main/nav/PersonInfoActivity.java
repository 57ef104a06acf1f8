/*
 * Hosts the personal-info screen. start() launches it, and initViews() sets the toolbar title and
 * installs PersonInfoFragment as content through FragmentNavigator, reusing
 * PasswordManagerActivity's layout.
 */
package com.jalnovia.app.mvp.module.main.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class PersonInfoActivity extends SimpleBaseActivity{



    /**
     * The intent carries no extras; the fragment reads what it shows from PreferenceStore instead.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PersonInfoActivity.class);
        context.startActivity(starter);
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

        FragmentNavigator.setTitle(this,getString(R.string.yu));
        FragmentNavigator.setContentFragmentByClass(this,PersonInfoFragment.class);
    }

}
