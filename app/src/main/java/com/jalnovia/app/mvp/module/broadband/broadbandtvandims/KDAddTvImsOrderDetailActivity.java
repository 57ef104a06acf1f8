/*
 * Hosts the order detail fragment: start wraps the bean in the intent extras, and initViews sets
 * the title and places KDAddTvImsOrderDetailFragment in the shared R.layout.ah layout.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandtvandims;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvImsBean;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class KDAddTvImsOrderDetailActivity extends SimpleBaseActivity {

    public static void start(Context context, AddTvImsBean tvImsBean) {
        Intent intent = new Intent(context, KDAddTvImsOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        // KDAddTvImsOrderDetailFragment reads the bean back from the activity's intent under this
        // same key.
        bundle.putParcelable("ADDTVIMSBEAN", tvImsBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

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
        FragmentNavigator.setTitle(this, getString(R.string.bo));
        FragmentNavigator.setContentFragmentByClass(this, KDAddTvImsOrderDetailFragment.class);
    }

}
