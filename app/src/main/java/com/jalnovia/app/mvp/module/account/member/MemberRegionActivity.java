/*
 * Hosts the region and channel selection step: start launches the activity, and initViews sets the
 * title and places MemberRegionFragment as the content through FragmentNavigator.
 */
package com.jalnovia.app.mvp.module.account.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
* 会员地市选择
*/
public class MemberRegionActivity extends SimpleBaseActivity {

    /**
     * Sends no extras; the fragment writes its result to MemberPreferences rather than returning
     * it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MemberRegionActivity.class);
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
        FragmentNavigator.setTitle(this, getString(R.string.xv));
        FragmentNavigator.setContentFragmentByClass(this, MemberRegionFragment.class);
    }
}
