/*
 * Hosts the number-picking screen: initViews puts a titled header and IotChooseNumFragment into
 * this activity's layout, and both the title's listener and the back key lead to the open-card
 * page instead of simply closing this screen.
 */
package com.jalnovia.app.mvp.module.opencard.iotopen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.opencard.OpenCardActivity;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class IotChooseNumActivity extends SimpleBaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, IotChooseNumActivity.class);
        context.startActivity(starter);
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
        // The cast to AppActivity only succeeds if this object is an AppActivity at runtime, since
        // getActivity2 returns this.
        FragmentNavigator.setTitleWithListener((AppActivity) getActivity2(), getString(R.string.ro), () ->
                openOpenCardPage()
        );
        FragmentNavigator.setContentFragmentByClass((AppActivity) getActivity2(), IotChooseNumFragment.class);
    }

    @Override
    public void onBackPressed() {
        openOpenCardPage();
    }

    private void openOpenCardPage() {
        OpenCardActivity.launch(this);
    }
}
