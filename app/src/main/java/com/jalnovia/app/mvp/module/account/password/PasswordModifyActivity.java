/*
 * Hosts the password-change screen: start launches it from any Context with no extras, and
 * initViews sets the title and places PasswordModifyFragment as the content, which does all the
 * work.
 */
package com.jalnovia.app.mvp.module.account.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class PasswordModifyActivity extends SimpleBaseActivity {
    /**
     * Builds a plain explicit intent, so the fragment reads account data from stored preferences
     * rather than from the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PasswordModifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, getString(R.string.yn));
        FragmentNavigator.setContentFragmentByClass(this, PasswordModifyFragment.class);
    }
}
