/*
 * Hosts the card-opening menu: initViews sets the title, installs OpenCardFragment as the content
 * fragment and records a page-tracking event for PageType.OPEN_CARD. When a new intent reaches the
 * already running activity, onNewIntent picks a follow-up screen from that intent and the auth
 * type held in RealNameStore.
 */
package com.jalnovia.app.mvp.module.opencard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.module.opencard.gotone.GoToneOpenActivity;
import com.jalnovia.app.mvp.module.opencard.iotopen.IotChooseNumActivity;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameStore;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameTipActivity;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

public class OpenCardActivity extends SimpleBaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, OpenCardActivity.class));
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

        FragmentNavigator.setTitle(this, getString(R.string.wi));
        FragmentNavigator.setContentFragmentByClass(this, OpenCardFragment.class);
        WebtrendsTracker2.trackPage(PageType.OPEN_CARD);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Checked in order, so the auth-type branches win over returnCode: tip type 0 with auth
        // type 3 opens GoToneOpenActivity, with 11 opens IotChooseNumActivity; otherwise a
        // returnCode extra of 1001 opens the read-card flow, and the -1 default means a missing
        // extra opens nothing.
        if (RealNameTipActivity.getTipType(intent) == 0 &&
                RealNameStore.getInstance().getAuthType() == 3) {
            GoToneOpenActivity.start(this);
        } else if (RealNameTipActivity.getTipType(intent) == 0 && RealNameStore.getInstance().getAuthType() == 11) {
            IotChooseNumActivity.start(this);
        } else if (intent.getIntExtra("returnCode", -1) == 1001) {
            RealNameReadCardActivity.startOpenCardInstall(this);
        }
    }

}
