/*
 * Hosts CardGoodsFragment under a titled bar whose right-hand action opens
 * CardShoppingCartActivity.
 */
package com.jalnovia.app.mvp.module.ordering.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class CardGoodsActivity extends SimpleBaseActivity {
    /**
     * No extras are sent, because the fragment reads its data from ShoppingCartManager.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CardGoodsActivity.class);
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
        // The lambda captures this activity as the Context, so the cart screen starts on top of
        // the goods screen.
        FragmentNavigator.setTitleWithRightAction(this,"商品选择","",R.drawable.om,()-> CardShoppingCartActivity.start(this));
        FragmentNavigator.setContentFragmentByClass(this, CardGoodsFragment.class);
    }
}
