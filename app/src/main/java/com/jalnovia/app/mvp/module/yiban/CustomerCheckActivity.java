/*
 * Container screen that sets its title from the int extra "type" and then loads
 * CustomerCheckFragment, which reads the same extra from this activity's intent.
 */
package com.jalnovia.app.mvp.module.yiban;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * 此Activity用来在已办业务查询和流量累积中输入手机号和验证码时承载Fragment：CustomerCheckFragment
 * 根据Intent中的type来判断是已办业务查询还是流量累积
 */
public class CustomerCheckActivity extends SimpleBaseActivity {

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, CustomerCheckActivity.class).putExtra("type", type));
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
        // Only type 1 picks the first title. A missing extra defaults to 0, and it and any other
        // value get the second title, which matches how onSmsVerified in the fragment branches.
        if (getIntent().getIntExtra("type", 0) == 1) {
            FragmentNavigator.setTitle(this, getString(R.string.wj));
        } else {
            FragmentNavigator.setTitle(this, getString(R.string.a8d));
        }
        FragmentNavigator.setContentFragmentByClass(this, CustomerCheckFragment.class);
    }
}
