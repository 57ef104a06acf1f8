/*
 * Order form screen. start packs the chosen cart positions into the intent, and initViews titles
 * the bar, places CardOrderFragment and passes PageType.ORDERING to the tracker.
 */
package com.jalnovia.app.mvp.module.ordering.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

import java.util.ArrayList;
import java.util.Set;

public class CardOrderActivity extends SimpleBaseActivity {
    public static void start(Context context, Set<Integer> indexes) {
        Intent starter = new Intent(context, CardOrderActivity.class);
        // The set is copied to an ArrayList under "itemList", the key CardOrderFragment reads
        // back. The list keeps the set's iteration order.
        starter.putIntegerArrayListExtra("itemList", new ArrayList<>(indexes));
        context.startActivity(starter);
    }

    @Override
    public Activity getActivity2() {
        return this;
    }
    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, "填写订单");
        FragmentNavigator.setContentFragmentByClass(this, CardOrderFragment.class);

        WebtrendsTracker2.trackPage(PageType.ORDERING);
    }
}
