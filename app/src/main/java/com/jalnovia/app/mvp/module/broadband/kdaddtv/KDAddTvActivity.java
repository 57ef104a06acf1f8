/*
 * Opens the first screen of the add-TV flow. start launches it with no extras, and initViews sets
 * the title and fills the content area with KDAddTvPhoneLoginFragment, which signs the user in and
 * then moves on to choosing a package.
 */
package com.jalnovia.app.mvp.module.broadband.kdaddtv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 *快带添加电视，登录页面
 */
public class KDAddTvActivity extends SimpleBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, KDAddTvActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Uses the same layout as the other two activities of this flow.
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle((AppActivity) getActivity2(), this.getString(R.string.bj));
        FragmentNavigator.setContentFragmentByClass(this, KDAddTvPhoneLoginFragment.class);
    }
}
