/*
 * Hosts RemunerationSmallDetailListFragment for one secondary type. launchSmallDetailList stores a
 * RemunerationTypeBean under SmallDetailListBean. initViews titles the screen with the bean's
 * stype, then installs the fragment, which reads the same extra.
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
 * Description: 收入体现详情页
 */
public class RemunerationSmallDetailListActivity extends SimpleBaseActivity {

    public static void launchSmallDetailList(Context context, RemunerationTypeBean bean) {
        Intent intent = new Intent(context, RemunerationSmallDetailListActivity.class);
        Bundle bundle = new Bundle();
        // The fragment reads this key through getActivity().getIntent(), so it must match
        // SmallDetailListBean exactly.
        bundle.putParcelable("SmallDetailListBean", bean);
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
        RemunerationTypeBean bean = bundle.getParcelable("SmallDetailListBean");
        // bean is null if the extra is missing, and then getStype() throws before the fragment is
        // set.
        FragmentNavigator.setTitle(this, bean.getStype());
        FragmentNavigator.setContentFragmentByClass(this, RemunerationSmallDetailListFragment.class);
    }
}
