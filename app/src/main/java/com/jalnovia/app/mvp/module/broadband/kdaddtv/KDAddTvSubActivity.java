/*
 * Hosts one screen that shows a titled container and fills it with KDAddTvChoosePackageFragment:
 * the activity supplies the layout, returns itself as its activity and sets the title and content
 * in initViews.
 */
package com.jalnovia.app.mvp.module.broadband.kdaddtv;

import android.app.Activity;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class KDAddTvSubActivity extends SimpleBaseActivity {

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
        FragmentNavigator.setTitle((AppActivity) getActivity2(), getString(R.string.c3));
        FragmentNavigator.setContentFragmentByClass(this, KDAddTvChoosePackageFragment.class);
    }

}
