/*
 * Hosts the large-type summary detail screen. start packs a clicked summary item and a time string
 * into the intent extras. initViews reads the item back to title the page with its large type,
 * then installs RemunerationTypeDetailFragment, which reads the same extras.
 */
package com.jalnovia.app.mvp.module.erp.remuneration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.HshLtypePaySumGroupGsonBean;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * 按类型汇总查询页面详情
 */
public class RemunerationTypeDetailActivity extends SimpleBaseActivity {


    /**
     * These extra keys must match the ones read in initViews and in
     * RemunerationTypeDetailFragment.
     */
    public static void start(Context context, HshLtypePaySumGroupGsonBean.TservinfovalueBean type, String time) {
        Intent intent = new Intent(context, RemunerationTypeDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("LTypeDeatialBean", type);
        bundle.putString("LTypeDeatialTime", time);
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

        // Null extras or a missing bean make getLtype throw, so the activity must be opened
        // through start.
        HshLtypePaySumGroupGsonBean.TservinfovalueBean type = getIntent().getExtras().getParcelable("LTypeDeatialBean");

        FragmentNavigator.setTitle(this, type.getLtype());
        FragmentNavigator.setContentFragmentByClass(this, RemunerationTypeDetailFragment.class);
    }

}
