/*
 * Hosts the member-adding screen: start launches this activity from any Context, and initViews
 * sets the title and fills the content area with MemberAddFragment through FragmentNavigator.
 */
package com.jalnovia.app.mvp.module.account.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
* 会员添加
*/
public class MemberAddActivity extends SimpleBaseActivity {

    /**
     * Passes no extras, so MemberAddFragment takes its channel and region from MemberPreferences.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MemberAddActivity.class);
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
        FragmentNavigator.setTitle(this,getString(R.string.xx));
        FragmentNavigator.setContentFragmentByClass(this, MemberAddFragment.class);

    }
}
