/*
 * Hosts the package-choice step. start packs a SmartNetworkBean into the intent, and initViews
 * titles the screen with string fw and places SmartNetworkingChoosePkgFragment, which reads that
 * bean back.
 */
package com.jalnovia.app.mvp.module.digitalhome.smartnetworking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking.SmartNetworkBean;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * 智能组网
 */

public class SmartNetworkingChoosePkgActivity extends SimpleBaseActivity {
    public static void start(Context context, SmartNetworkBean bean) {
        Intent intent = new Intent(context, SmartNetworkingChoosePkgActivity.class);
        Bundle bundle = new Bundle();
        // The key must stay "PARAMBEAN", because that is the key
        // SmartNetworkingChoosePkgFragment.initViews reads; SmartNetworkBean has to be Parcelable
        // for this call.
        bundle.putParcelable("PARAMBEAN", bean);
        intent.putExtras(bundle);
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
        FragmentNavigator.setTitle(this, getString(R.string.fw));
        FragmentNavigator.setContentFragmentByClass(this, SmartNetworkingChoosePkgFragment.class);
    }


}
