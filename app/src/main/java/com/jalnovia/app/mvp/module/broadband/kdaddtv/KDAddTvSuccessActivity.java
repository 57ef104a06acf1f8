/*
 * Shows the outcome of an HTTP request in a titled screen whose content is
 * KDAddTvSuccessTipFragment. Callers go through start, which saves the response as a
 * CardResultBean in the shared ResultTipStore before launching the activity. The title listener
 * reads it back from that store later.
 */
package com.jalnovia.app.mvp.module.broadband.kdaddtv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.nohttp.HttpResponse;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.result.CardResultBean;
import com.jalnovia.app.mvp.module.broadband.BroadbandActivity;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.ResultTipStore;

public class KDAddTvSuccessActivity extends SimpleBaseActivity {

    public static void start(Context context, HttpResponse response) {
        ResultTipStore.getInstance().saveTip(new CardResultBean(response));
        context.startActivity(new Intent(context, KDAddTvSuccessActivity.class));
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
        // A stored result code of 0 sends the user on to BroadbandActivity; any other code just
        // closes this screen.
        FragmentNavigator.setTitleWithListener(this, getString(R.string.bj), () -> {
            if (ResultTipStore.getInstance().getTip().getResultCode() == 0) {
                BroadbandActivity.start(KDAddTvSuccessActivity.this);
            } else {
                finish();
            }
        });
        FragmentNavigator.setContentFragmentByClass(this, KDAddTvSuccessTipFragment.class);
    }

}
