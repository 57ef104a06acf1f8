/*
 * Hosts StockInPriceFragment under a title bar and decides what happens when the user leaves.
 * startWithOrder resets the cache to single mode holding only the given product before opening the
 * screen, and the title depends on that mode. Leaving through the title button or the back key
 * goes to onMembersAdded. That method drops the last cached product at once when the fragment has
 * no input, and otherwise only after a confirmation.
 */
package com.jalnovia.app.mvp.module.erp.stockin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.Product;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.util.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

public class StockInPriceActivity extends SimpleBaseActivity{

    public static void start(Context context) {
        context.startActivity(new Intent(context, StockInPriceActivity.class));
    }

    public static void startWithOrder(Context context, Product order) {
        // Because the cache is cleared first, it then holds exactly this one product, which the
        // fragment picks up as the last goods.
        StockInCache.clearCache();
        StockInCache.saveSingleMode(true);
        List<Product> orders = new ArrayList<>();
        orders.add(order);
        StockInCache.saveGoods(orders);

        context.startActivity(new Intent(context, StockInPriceActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    /**
     * Leaving always discards the last cached product, the one edited on this screen. When no
     * fragment is found, the confirmation dialog is shown.
     */
    public void onMembersAdded() {
        StockInPriceFragment fragment = (StockInPriceFragment) FragmentNavigator.findContentFragment(this);
        if (fragment != null && fragment.isInputEmpty()) {
            Product order = StockInCache.getLastGoods(StockInCache.loadGoods());
            if(order != null){
                StockInCache.removeGoods(order.getCode());
            }
            finish();
        } else {
            getLoadingDialog().setTitle(null)
                    .setMessage("是否放弃当前录入信息？")
                    .setNegativeButton("否").setPositiveButton("是")
                    .setOnButtonClickListener(action -> {
                        getLoadingDialog().dismiss();
                        // Action 0 is the positive "是" button; any other choice keeps the screen
                        // and the product.
                        if (action == 0) {
                            Product order = StockInCache.getLastGoods(StockInCache.loadGoods());
                            if(order != null){
                                StockInCache.removeGoods(order.getCode());
                            }
                            finish();
                        }
                    }).show();
        }
    }

    @Override
    public void initViews() {
        String title = StockInCache.isSingleMode() ? getString(R.string.l4) : getString(R.string.l3);
        FragmentNavigator.setTitleWithListener(this, title, new BaseTitleFragment.LeftTitleListener() {
            @Override
            public void onTitleClick() {
                onMembersAdded();
            }
        });
        FragmentNavigator.setContentFragmentByClass(this, StockInPriceFragment.class);
    }

    @Override
    public void onBackPressed() {
        onMembersAdded();
    }

}
