/*
 * Hosts KDAddTvImsChooseTelnumFragment under the title string R.string.bm. The package screen
 * opens it when the IMS code is "1", passing the filled-in AddTvImsBean in the extras.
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
 * 选择跳号Activity
 */

public class KDAddTvImsChooseTelnumActivity extends SimpleBaseActivity {

    /**
     * 启动方法
     *
     * @param context 上下文
     */
    public static void start(Context context,AddTvImsBean addTvImsBean) {
        Intent intent = new Intent(context, KDAddTvImsChooseTelnumActivity.class);
        Bundle bundle = new Bundle();
        // Uses the same "ADDTVIMSBEAN" key as the package screen, and the bean carries the package
        // and IMS choices already made.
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

        FragmentNavigator.setTitle(this, getString(R.string.bm));
        FragmentNavigator.setContentFragmentByClass(this, KDAddTvImsChooseTelnumFragment.class);
    }

}
