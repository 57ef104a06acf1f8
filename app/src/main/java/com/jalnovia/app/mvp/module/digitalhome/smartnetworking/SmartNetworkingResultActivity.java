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
 * Shows the outcome of an order submit. The content fragment reads the bean from this activity's
 * intent.
 */
public class SmartNetworkingResultActivity extends SimpleBaseActivity {

    /**
     * Starts SmartNetworkingResultActivity with the bean passed as the "PARAMBEAN" extra.
     * @param context    context used to start the activity
     * @param orderBean  order bean shown on the result page
     */
    public static void start(Context context, SmartNetworkBean orderBean) {
        // No new-task flag is set, so context is expected to be an Activity, as the order screen
        // passes.
        Intent intent = new Intent(context, SmartNetworkingResultActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("PARAMBEAN", orderBean);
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
        FragmentNavigator.setTitle(this, getString(R.string.g6));
        FragmentNavigator.setContentFragmentByClass(this, SmartNetworkingResultFragment.class);
    }
}
