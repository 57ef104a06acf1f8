/*
 * Opens a month statistics detail screen. launchMonthDetail packs a month title and a
 * TservinfovalueBean into the Intent extras. initViews builds the title from them and installs
 * RemunerationMonthDetailFragment, which reads the same extras.
 */
package com.jalnovia.app.mvp.module.erp.remuneration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryHshWayPaySumGsonBean;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * Description: 月统计item详情
 */
public class RemunerationMonthDetailActivity extends SimpleBaseActivity {

    /**
     * The keys month and TservinfovalueBean are read back by initViews and by the fragment, so
     * renaming a key on one side alone breaks the other side.
     */
    public static void launchMonthDetail(Context context, String title, QueryHshWayPaySumGsonBean.TservinfovalueBean bean) {
        Intent intent = new Intent(context, RemunerationMonthDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("month", title);
        bundle.putParcelable("TservinfovalueBean", bean);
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
        // The month extra is substituted into the R.string.jx format string. getExtras() returns
        // null if the Activity was started without extras.
        FragmentNavigator.setTitle(this, String.format(getResources().getString(R.string.jx),getIntent().getExtras().getString("month")));
        FragmentNavigator.setContentFragmentByClass(this, RemunerationMonthDetailFragment.class);
    }
}
