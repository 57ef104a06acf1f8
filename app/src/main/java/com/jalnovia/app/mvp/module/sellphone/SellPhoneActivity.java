/*
 * Hosts the sell-phone screen: sets the toolbar title from a string resource and shows a
 * SellPhoneFragment as its content.
 */
package com.jalnovia.app.mvp.module.sellphone;

import android.app.Activity;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class SellPhoneActivity extends SimpleBaseActivity {

    @Override public int getLayoutId() {
        return R.layout.ah;
    }

    @Override public Activity getActivity2() {
        return this;
    }

    @Override public void initViews() {
        // The title is set before the content fragment is attached; both go through
        // FragmentNavigator on this activity.
        FragmentNavigator.setTitle(this, getString(R.string.wq));
        FragmentNavigator.setContentFragmentByClass(SellPhoneActivity.this, SellPhoneFragment.class);
    }
}
