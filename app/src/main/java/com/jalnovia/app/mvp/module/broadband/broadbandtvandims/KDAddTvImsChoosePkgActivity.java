/*
 * Screen that hosts KDAddTvImsChoosePkgFragment for choosing TV, IMS and package options. start
 * puts the AddTvImsBean into the intent extras under "ADDTVIMSBEAN", and the fragment reads it
 * back in its initViews. The activity itself only sets the title and the content fragment.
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

/**
 * 选择套餐页面框架activity
 */

public class KDAddTvImsChoosePkgActivity extends SimpleBaseActivity {

    /**
     * 启动方法
     *
     * @param context 上下文
     */
    public static void start(Context context, AddTvImsBean addTvImsBean) {
        Intent intent = new Intent(context, KDAddTvImsChoosePkgActivity.class);
        Bundle bundle = new Bundle();
        // This key must match the one the fragment reads in initViews and onCheckChanged.
        bundle.putParcelable("ADDTVIMSBEAN",addTvImsBean);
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

        FragmentNavigator.setTitle(this, getString(R.string.bn));
        FragmentNavigator.setContentFragmentByClass(this, KDAddTvImsChoosePkgFragment.class);
    }
}
