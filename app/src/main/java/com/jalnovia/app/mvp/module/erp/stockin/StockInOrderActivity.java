/*
 * Hosts StockInOrderFragment and controls leaving the stock-in flow. The title's back action and
 * the system back key both run onMembersAdded. With no goods in StockInCache it goes straight to
 * commodity management, clears the cache and finishes. Otherwise it asks for confirmation before
 * doing the same. onNewIntent asks the content fragment to refresh its list.
 */
package com.jalnovia.app.mvp.module.erp.stockin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.Product;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.module.erp.commodity.CommodityManageMainActivity;
import com.jalnovia.app.mvp.util.FragmentNavigator;

import java.util.List;

public class StockInOrderActivity extends SimpleBaseActivity{

    public static void start(Context context){
        Intent intent=new Intent(context,StockInOrderActivity.class);
        context.startActivity(intent);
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
        FragmentNavigator.setTitleWithListener(this,getString(R.string.kv), new BaseTitleFragment.LeftTitleListener() {
            @Override
            public void onTitleClick() {
                onMembersAdded();
            }
        });
        FragmentNavigator.setContentFragmentByClass(this,StockInOrderFragment.class);
    }

    /**
     * super is not called, so the back key goes through onMembersAdded instead of closing the
     * screen directly.
     */
    @Override
    public void onBackPressed() {
        onMembersAdded();
    }

    /**
     * An empty or missing goods list means there is nothing to lose, so the activity leaves
     * without asking.
     */
    public void onMembersAdded() {
        List<Product> goodsList = StockInCache.loadGoods();
        if(goodsList==null||goodsList.size()==0){//无数据，直接跳转
            CommodityManageMainActivity.start(StockInOrderActivity.this,1);
            StockInCache.clearCache();
            finish();
        }else{

            // Only button 0 abandons the operation. Any other button just closes the dialog and
            // keeps both the cache and this screen.
            getLoadingDialog().setTitle(getString(R.string.b8)).setMessage("是否放弃本次操作?").setOnButtonClickListener(which -> {
                getLoadingDialog().dismiss();
                if(which == 0)
                {
                    //跳转到商品管理页面
                    CommodityManageMainActivity.start(StockInOrderActivity.this,1);
                    StockInCache.clearCache();
                    finish();
                }
            }).show();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // When the activity receives a new intent, the existing content fragment reloads its list.
        // Nothing happens if no content fragment is found.
        StockInOrderFragment fragment = (StockInOrderFragment) FragmentNavigator.findContentFragment(this);
        if(fragment != null)fragment.refreshList();
    }
}
