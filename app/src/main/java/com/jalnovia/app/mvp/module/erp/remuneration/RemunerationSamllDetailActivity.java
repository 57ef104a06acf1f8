/*
 * Hosts RemunerationSmallDetailFragment for a single remuneration record. launchSmallDetail puts a
 * RemunerationTypeBean into the Intent extras. initViews sets a fixed title from R.string.k0 and
 * installs the fragment, which reads that bean back.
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
public class RemunerationSamllDetailActivity extends SimpleBaseActivity {

    public static void launchSmallDetail(Context context, RemunerationTypeBean bean) {
        Intent intent = new Intent(context, RemunerationSamllDetailActivity.class);
        Bundle bundle = new Bundle();
        // The key is spelled SamllDetail and must match exactly the key that
        // RemunerationSmallDetailFragment reads.
        bundle.putParcelable("SamllDetail", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Uses the same host layout ah as the other remuneration Activities; the installed
        // fragment supplies the content.
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, getString(R.string.k0));
        FragmentNavigator.setContentFragmentByClass(this, RemunerationSmallDetailFragment.class);
    }
}
