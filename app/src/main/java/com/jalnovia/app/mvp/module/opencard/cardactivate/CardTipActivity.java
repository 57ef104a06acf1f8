/*
 * Shows a result tip for a card response. start saves a CardResultBean built from the response
 * into the ResultTipStore singleton before launching, and initViews shows CardTipFragment as the
 * content. Both the title listener and the back key go through navigateNext, which decides on the
 * stored tip's result code.
 */
package com.jalnovia.app.mvp.module.opencard.cardactivate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.nohttp.HttpResponse;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.result.CardResultBean;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.ResultTipStore;

public class CardTipActivity extends SimpleBaseActivity {

    public static void start(Context context, HttpResponse response) {

        ResultTipStore.getInstance().saveTip(new CardResultBean(response));
        context.startActivity(new Intent(context, CardTipActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return CardTipActivity.this;
    }

    @Override
    public void initViews() {

        FragmentNavigator.setTitleWithListener(this, "套卡改密码", () -> navigateNext());
        FragmentNavigator.setContentFragmentByClass(this, CardTipFragment.class);
    }

    @Override
    public void onBackPressed() {
        navigateNext();
    }

    private void navigateNext() {

        // A result code of 0 starts CardTelActivity and then CardSuccessGuideActivity without
        // finishing this activity; any other code only finishes it. This relies on the tip that
        // start saved.
        if (ResultTipStore.getInstance().getTip().getResultCode() == 0) {

            CardTelActivity.start(this);
            CardSuccessGuideActivity.start(this);

        } else {

            finish();
        }
    }
}
