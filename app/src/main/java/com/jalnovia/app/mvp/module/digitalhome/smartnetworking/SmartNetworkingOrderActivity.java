/*
 * Hosts the order step. start puts a SmartNetworkBean in the intent under PARAMBEAN, and initViews
 * titles the screen with string g3 and places SmartNetworkingOrderFragment as its content.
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

public class SmartNetworkingOrderActivity extends SimpleBaseActivity {
    public static void start(Context context, SmartNetworkBean bean) {
        Intent intent = new Intent(context, SmartNetworkingOrderActivity.class);
        Bundle bundle = new Bundle();
        // This uses the same key as the package-choice activity. When started from
        // SmartNetworkingChoosePkgFragment, the bean already carries allPrice and the chosen
        // package's fields.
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
        FragmentNavigator.setTitle(this, getString(R.string.g3));
        FragmentNavigator.setContentFragmentByClass(this, SmartNetworkingOrderFragment.class);
    }
}
