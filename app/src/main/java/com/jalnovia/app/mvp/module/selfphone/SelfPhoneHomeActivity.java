/*
 * Hosts the self-phone home screen. start launches it with a plain intent, and initViews sets the
 * title, places SelfPhoneHomeFragment as the content and records a page view under
 * PageType.SELF_PHONE.
 */
package com.jalnovia.app.mvp.module.selfphone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.model.constants.PageType;

public class SelfPhoneHomeActivity extends SimpleBaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, SelfPhoneHomeActivity.class));
    }

    @Override
    public int getLayoutId() {
        // Layout R.layout.ah is also used by the other activities of this module, and each one
        // fills it only through FragmentNavigator.
        return R.layout.ah;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, getString(R.string.a4_));
        FragmentNavigator.setContentFragmentByClass(this, SelfPhoneHomeFragment.class);
        WebtrendsTracker2.trackPage(PageType.SELF_PHONE);
    }
}
