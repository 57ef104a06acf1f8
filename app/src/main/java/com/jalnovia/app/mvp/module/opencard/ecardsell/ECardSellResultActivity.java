package com.jalnovia.app.mvp.module.opencard.ecardsell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.ScreenShotActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * 电子卡办理-办理结果页面
 */
public class ECardSellResultActivity extends ScreenShotActivity {

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    /**
     * These extra keys must match the ones ECardSellResultFragment reads. Note that phone is
     * stored under "servNum".
     */
    public static void start(Context context, String phone, String sim, String imsi) {
        Intent intent = new Intent(context, ECardSellResultActivity.class);
        intent.putExtra("servNum", phone);
        intent.putExtra("sim", sim);
        intent.putExtra("imsi", imsi);
        context.startActivity(intent);
    }

    /**
     * Both the title back button and system back lead here, so leaving the result page always
     * opens ECardChooseNumActivity. CLEAR_TOP returns to the choose screen already in the task
     * and closes every activity above it, this one included.
     */
    public void setupBeforeViews() {
        Intent intent = new Intent(ECardSellResultActivity.this, ECardChooseNumActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitleWithListener((AppActivity) getActivity2(), getString(R.string.gw), new BaseTitleFragment.LeftTitleListener() {
            @Override
            public void onTitleClick() {
                setupBeforeViews();
            }
        });
        // The content fragment reads servNum, sim and imsi from this activity's intent.
        FragmentNavigator.setContentFragmentByClass((AppActivity) getActivity2(), ECardSellResultFragment.class);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling never runs.
        setupBeforeViews();
    }

}
