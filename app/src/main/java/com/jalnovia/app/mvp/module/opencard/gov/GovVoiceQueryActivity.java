/*
 * Entry page of the flow. Each time initViews runs, it empties GovCache and the CORPCERTTYPE dict
 * cache. It then sets a title whose right action, "新建", opens GovVoiceAddActivity, shows
 * GovVoiceQueryFragment and records a page view.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.presenter.config.DictPresenter;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

public class GovVoiceQueryActivity extends SimpleBaseActivity {

    public static void startQuery(Context context) {
        context.startActivity(new Intent(context, GovVoiceQueryActivity.class));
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
        GovCache.getInstance().clearCache();
        DictPresenter.clearDictCache("CORPCERTTYPE");
        FragmentNavigator.setTitleWithRightAction(this, getString(R.string.p_), "新建", 0, new BaseTitleFragment.RightTitleListener() {
            @Override
            public void onTitleClick() {
                // getActivity2 returns this activity, which serves as the Context for the start
                // call.
                GovVoiceAddActivity.start(getActivity2());
            }
        });
        FragmentNavigator.setContentFragmentByClass(this, GovVoiceQueryFragment.class);
        WebtrendsTracker2.trackPage(PageType.GOV_REAL_NAME_VOICE);
    }
}
