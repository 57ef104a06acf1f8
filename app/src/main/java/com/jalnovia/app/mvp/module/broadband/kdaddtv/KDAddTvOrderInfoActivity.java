/*
 * Hosts the order-confirmation step. start puts the AddTvBean into a Bundle under "ADDTVBEAN", and
 * initViews sets the title and shows KDAddTvOrderInfoFragment in the shared layout.
 */
package com.jalnovia.app.mvp.module.broadband.kdaddtv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvBean;

/**
 * 快带添加电视，确认套餐页面
 */

public class KDAddTvOrderInfoActivity extends SimpleBaseActivity {

    public static void start(Context context, AddTvBean tvBean) {
        Intent intent = new Intent(context, KDAddTvOrderInfoActivity.class);
        Bundle bundle = new Bundle();
        // Called from KDAddTvChoosePackageFragment.showOrderCheck once the bean carries the total
        // price and the chosen package details.
        bundle.putParcelable("ADDTVBEAN",tvBean);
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
        FragmentNavigator.setTitle((AppActivity) getActivity2(), this.getString(R.string.bl));
        FragmentNavigator.setContentFragmentByClass(this, KDAddTvOrderInfoFragment.class);
    }
}
