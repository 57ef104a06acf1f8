/*
 * Opens the screen for one primary type. launchSmallTypeDetail stores a RemunerationTypeBean in
 * the Intent extras under TYPE_BEAN. initViews titles the screen with the bean's ltype and
 * installs RemunerationSmallTypeDetailFragment in the shared host layout ah.
 */
package com.jalnovia.app.mvp.module.erp.remuneration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.RemunerationTypeBean;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * Description: 二级收入详情集合
 */
public class RemunerationSmallTypeDetailActivity extends SimpleBaseActivity {

    public static void launchSmallTypeDetail(Context context, RemunerationTypeBean bean) {
        Intent intent = new Intent(context, RemunerationSmallTypeDetailActivity.class);
        Bundle bundle = new Bundle();
        // initViews reads the bean back under this exact key, so both sides must spell it the same
        // way.
        bundle.putParcelable("TYPE_BEAN", bean);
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
        Bundle bundle = getIntent().getExtras();
        RemunerationTypeBean bean = bundle.getParcelable("TYPE_BEAN");
        // A missing extra leaves bean null, and getLtype() then throws before any fragment is set.
        FragmentNavigator.setTitle(this,bean.getLtype());
        FragmentNavigator.setContentFragmentByClass(this, RemunerationSmallTypeDetailFragment.class);
    }
}
