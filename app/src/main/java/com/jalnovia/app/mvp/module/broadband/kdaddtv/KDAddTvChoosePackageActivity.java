/*
 * Hosts the package-choice step. start wraps the AddTvBean in a Bundle under the key "ADDTVBEAN",
 * and initViews sets the title and places KDAddTvChoosePackageFragment, which reads the bean back
 * from this activity's intent.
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
 * 快带添加电视，选择套餐页面
 */
public class KDAddTvChoosePackageActivity extends SimpleBaseActivity {

    public static void start(Context context, AddTvBean tvBean) {
        Intent intent = new Intent(context, KDAddTvChoosePackageActivity.class);
        Bundle bundle = new Bundle();
        // The key must match the one KDAddTvChoosePackageFragment.initViews passes to
        // getParcelable, which returns null for an absent key.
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
        FragmentNavigator.setTitle((AppActivity) getActivity2(), this.getString(R.string.bq));
        FragmentNavigator.setContentFragmentByClass(this, KDAddTvChoosePackageFragment.class);
    }
}
