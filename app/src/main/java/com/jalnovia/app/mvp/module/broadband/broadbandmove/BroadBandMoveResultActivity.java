/*
 * Opens the broadband-move result screen: start packs a KDMoveBean and an IS_SUB flag into the
 * intent, and initViews sets the title and places BroadBandMoveResultFragment in the content area.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandmove;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KDMoveBean;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class BroadBandMoveResultActivity extends SimpleBaseActivity {

    public static void start(Context context, KDMoveBean moveBean, boolean isSub) {
        Intent intent = new Intent(context, BroadBandMoveResultActivity.class);
        Bundle bundle = new Bundle();
        // The extras are keyed "IS_SUB" and "MOVE_BEAN", and this activity never reads them
        // itself, so any reader must use the same keys on this intent.
        bundle.putBoolean("IS_SUB", isSub);
        bundle.putParcelable("MOVE_BEAN", moveBean);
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
        FragmentNavigator.setTitle((AppActivity) getActivity2(), getString(R.string.by));
        FragmentNavigator.setContentFragmentByClass((AppActivity) getActivity2(), BroadBandMoveResultFragment.class);
    }
}
