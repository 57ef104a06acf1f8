/*
 * Opens the secondary-card authentication screen, with or without a prefilled main number. It
 * shows FuKa2AuthenticationFragment under a title string and records a page view with
 * WebtrendsTracker2.
 */
package com.jalnovia.app.mvp.module.opencard.fuka2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

public class FuKa2AuthenticationActivity extends SimpleBaseActivity {
    /**
     * Without the extra, the fragment gets a null mobileNo, leaves the phone field empty and keeps
     * the code button unclickable.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FuKa2AuthenticationActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, String mobileNo) {
        Intent intent = new Intent(context, FuKa2AuthenticationActivity.class);
        // The key "mobileNo" is read in FuKa2AuthenticationFragment.initViews; an empty string
        // there behaves like no extra.
        intent.putExtra("mobileNo", mobileNo);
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
        FragmentNavigator.setTitle((AppActivity) getActivity2(), getString(R.string.nb));
        FragmentNavigator.setContentFragmentByClass((AppActivity) getActivity2(), FuKa2AuthenticationFragment.class);
        // Logged on every initViews, after the content fragment is set.
        WebtrendsTracker2.trackPage(PageType.FUKA_AUTHENTICATION);
    }
}
