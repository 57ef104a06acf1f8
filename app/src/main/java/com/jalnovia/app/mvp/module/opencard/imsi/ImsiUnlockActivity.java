/*
 * Screen that hosts ImsiUnlockFragment. start launches it from any Context. initViews sets the
 * title, places the fragment in the content area and records a page view for IMSI_UNLOCK. It uses
 * the same layout, R.layout.ah, as IotAcquireImsiActivity.
 */
package com.jalnovia.app.mvp.module.opencard.imsi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

public class ImsiUnlockActivity extends SimpleBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ImsiUnlockActivity.class);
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
        FragmentNavigator.setTitle(this, getString(R.string.zs));
        FragmentNavigator.setContentFragmentByClass(this, ImsiUnlockFragment.class);
        WebtrendsTracker2.trackPage(PageType.IMSI_UNLOCK);
    }
}
