/*
 * Opens the cart screen. initViews sets a title bar with a right-side action and places
 * CardShoppingCartFragment as the content. A tap on that action calls deleteSelected on the
 * fragment.
 */
package com.jalnovia.app.mvp.module.ordering.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * Cart screen. Tapping the right title text deletes the selected items in the content fragment.
 */
public class CardShoppingCartActivity extends SimpleBaseActivity {
    public static void start(Context context) {
        Intent starter = new Intent(context, CardShoppingCartActivity.class);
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
        // The listener looks the fragment up when tapped, not when it is registered. That is why
        // it can be set before the content fragment below. The cast requires the content fragment
        // to still be a CardShoppingCartFragment.
        FragmentNavigator.setTitleWithRightAction(this, "购物车", "删除", 0, new BaseTitleFragment.RightTitleListener() {
            @Override
            public void onTitleClick() {
                ((CardShoppingCartFragment) FragmentNavigator.findContentFragment(CardShoppingCartActivity
                        .this)).deleteSelected();
            }
        });
        FragmentNavigator.setContentFragmentByClass(this, CardShoppingCartFragment.class);
    }
}
