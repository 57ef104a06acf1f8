/*
 * Hosts CardTipFragment to show the result of a card order, carrying the order id and total price
 * as intent extras. The title bar's action checks the stored tip's result code. On 0 it opens
 * OrderingActivity, and otherwise it just closes this screen.
 */
package com.jalnovia.app.mvp.module.ordering.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.module.ordering.OrderingActivity;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.ResultTipStore;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

public class CardTipActivity extends SimpleBaseActivity {
    /**
     * The keys "orderId" and "allPrice" must match the ones CardTipFragment reads.
     */
    public static void launch(Context context, String orderId, double allPrice) {
        context.startActivity(new Intent(context,CardTipActivity.class).putExtra("orderId",orderId).putExtra("allPrice",allPrice));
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
        // Reads ResultTipStore only when the action fires, so it sees the tip stored at that
        // moment.
        FragmentNavigator.setTitleWithListener(this, getString(R.string.pm), () -> {
            if(ResultTipStore.getInstance().getTip().getResultCode()==0){
                OrderingActivity.start(CardTipActivity.this);
            }else{
                finish();
            }
        });
        FragmentNavigator.setContentFragmentByClass(this, CardTipFragment.class);
        WebtrendsTracker2.trackPage(PageType.ORDERING);
    }
}
