/*
 * Hosts the broadband upgrade package-choice screen. A caller starts it through launch with a
 * mobile number and an account; on setup it sets the title and fills the content area with
 * BroadBandUpdateChoosePackageFragment, which reads both values back from this activity's intent.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class BroadBandUpdateChoosePackageActivity extends SimpleBaseActivity {
    /**
     * The "mobile" and "account" keys must match the ones the fragment reads. An empty mobile
     * makes the fragment show and submit the account instead.
     */
    public static void launch(Context context, String mobile, String account) {
        Intent intent = new Intent(context, BroadBandUpdateChoosePackageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putString("account", account);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle((AppActivity) getHostActivity(), getString(R.string.c3));
        FragmentNavigator.setContentFragmentByClass((AppActivity) getHostActivity(), BroadBandUpdateChoosePackageFragment.class);

    }
}
