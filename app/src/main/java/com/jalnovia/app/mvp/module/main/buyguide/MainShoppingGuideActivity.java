/*
 * Shows a screen with layout ah; initViews sets the title from string a4_ and, through
 * FragmentNavigator, places a SelfPhoneHomeFragment as the content, with the activity as its own
 * host.
 */
package com.jalnovia.app.mvp.module.main.buyguide;

import android.app.Activity;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.selfphone.SelfPhoneHomeFragment;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class MainShoppingGuideActivity extends SimpleBaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, getString(R.string.a4_));
        FragmentNavigator.setContentFragmentByClass(this, SelfPhoneHomeFragment.class);
    }
}
