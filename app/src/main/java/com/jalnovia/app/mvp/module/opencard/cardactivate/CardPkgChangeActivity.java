/*
 * Hosts the package-change screen. start packs the user number and the target number into the
 * intent as mobileNo and tarTel. initViews titles the page and places CardPkgChangeFragment, which
 * reads those two extras back from this activity's intent.
 */
package com.jalnovia.app.mvp.module.opencard.cardactivate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class CardPkgChangeActivity extends SimpleBaseActivity {


    /**
     * 启动套餐产品页面
     *
     * @param context
     * @param mobileNo 用户手机号。
     * @param tarTel   目标号码。
     */
    public static void start(Context context, String mobileNo, String tarTel) {
        Intent intent = new Intent(context, CardPkgChangeActivity.class);
        // These key strings must match the ones CardPkgChangeFragment.initViews reads; if a key is
        // renamed on one side only, that field is null in the fragment.
        intent.putExtra("mobileNo", mobileNo);
        intent.putExtra("tarTel", tarTel);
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
        FragmentNavigator.setTitle(this, "套餐产品");
        FragmentNavigator.setContentFragmentByClass(this, CardPkgChangeFragment.class);
    }


}
