/*
 * Entry screen for card goods. It hosts CardMainFragment under a bar whose right action opens the
 * cart, and passes PageType.ORDERING to the tracker.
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

public class CardMainActivity extends SimpleBaseActivity {
    public static void start(Context context) {
        Intent starter = new Intent(context, CardMainActivity.class);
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
        FragmentNavigator.setTitleWithRightAction(this,"卡类商品","",R.drawable.om,()-> CardShoppingCartActivity.start(this));
        FragmentNavigator.setContentFragmentByClass(this, CardMainFragment.class);

        WebtrendsTracker2.trackPage(PageType.ORDERING);
    }

    @Override
    protected void onDestroy() {
        // ShoppingCartManager is a shared singleton that the goods and order screens read, so
        // clearing it here ties the cart's lifetime to this activity. Without the clear, the items
        // would still be held by the singleton on the next visit.
        ShoppingCartManager.getInstance().clear();
        super.onDestroy();
    }
}
