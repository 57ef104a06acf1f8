/*
 * Shows the result of a completed opening. start copies the result message, mobile number, SIM id
 * and IMSI from RealNameGsonBean into SimOpenCardManager's memory fields before launching, and
 * SimSuccessFragment reads them back. Back press, the title's back action and the fragment's top
 * link all call setupBeforeViews.
 */
package com.jalnovia.app.mvp.module.opencard.sim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.ScreenShotActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.realName.RealNameGsonBean;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameManager;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameStore;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * 办理成功页面
 */
public class SimSuccessActivity extends ScreenShotActivity {

    /**
     * The memory fields are set before startActivity because the fragment reads them in initViews.
     */
    public static void start(Context context, RealNameGsonBean bean) {
        SimOpenCardManager.getInstance().setTipTitle(bean.getRetmsg());
        SimOpenCardManager.getInstance().setTel(bean.getMobileno());
        SimOpenCardManager.getInstance().setSimId(bean.getSimid());
        SimOpenCardManager.getInstance().setImsi(bean.getImsi());
        Intent intent = new Intent(context, SimSuccessActivity.class);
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
    public void onBackPressed() {
        // super is not called, so Back does not finish this screen. It only starts the return
        // class.
        setupBeforeViews();
    }

    public void setupBeforeViews() {
        // Starts whatever class RealNameStore currently holds; this activity does not finish
        // itself here.
        Class returnClass = RealNameStore.getInstance().getReturnClass();
        Intent intent = new Intent(SimSuccessActivity.this, returnClass);
        startActivity(intent);
    }

    @Override
    public void initViews() {
        // The title comes from RealNameManager rather than being fixed, and its back action uses
        // the same route as the Back key.
        FragmentNavigator.setTitleWithListener(this, RealNameManager.getInstance().getTitle(), () -> setupBeforeViews());
        FragmentNavigator.setContentFragmentByClass(this, SimSuccessFragment.class);
    }

}
