/*
 * Hosts InventoryDetailFragment as its content and offers three launch helpers; each helper puts a
 * different set of extras on the intent, and the fragment reads them in initViews. Activity
 * results are forwarded to the content fragment. When a new intent reaches a running instance,
 * every list is marked for refresh and the fragment is asked to reload.
 */
package com.jalnovia.app.mvp.module.erp.inventory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.module.erp.commodity.CommodityHelper;

public class InventoryDetailActivity extends SimpleBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, InventoryDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sets isFromNewCommodity but no price extras, so the fragment reads null prices and
     * formatPrice shows the placeholder for each of them.
     */
    public static void startFromNewCommodity(Context context, String categoryId, int productTypeInt) {
        Intent intent = new Intent(context, InventoryDetailActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("productType", productTypeInt);
        intent.putExtra("isFromNewCommodity", true);

        context.startActivity(intent);
    }

    /**
     * productTypeInt travels as an int extra that the fragment reads back with a default of 1; the
     * four prices stay strings.
     */
    public static void startWithPrices(Context context, String categoryId,
                                       int productTypeInt,
                                       String jdSalePrice,
                                       String tmSalePrice,
                                       String snSalePrice,
                                       String latestPrice) {
        Intent intent = new Intent(context, InventoryDetailActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("productType", productTypeInt);
        intent.putExtra("jdSalePrice", jdSalePrice);
        intent.putExtra("tmSalePrice", tmSalePrice);
        intent.putExtra("snSalePrice", snSalePrice);
        intent.putExtra("latestPrice", latestPrice);

        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, getString(R.string.ik));
        FragmentNavigator.setContentFragmentByClass(this, InventoryDetailFragment.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This calls straight through to the fragment without a null check and without super, so a
        // content fragment must already be present when a result arrives.
        FragmentNavigator.findContentFragment(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // reloadData below reuses the category and product type that the fragment read in
        // initViews; the extras of this new intent are not read here.
        super.onNewIntent(intent);

        // 标记各列表需要刷新
        CommodityHelper.setAllRefresh(true);

        InventoryDetailFragment detailFragment = (InventoryDetailFragment) FragmentNavigator.findContentFragment(this);
        // The null check covers a new intent that arrives before any content fragment has been
        // set.
        if (detailFragment != null) {
            detailFragment.reloadData();
        }
    }
}
