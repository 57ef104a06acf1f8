/*
 * Shows CommodityDetailFragment with a title bar whose right icon opens OrderSubmitActivity. The
 * icon follows the shopping cart: initViews installs R.drawable.xx, and onResume calls
 * onMembersAdded. onMembersAdded reloads the cart through ShopCarHelper and switches to
 * R.drawable.xy when the cart holds at least one item, so the icon updates after returning from
 * the order screen. initViews also records a Webtrends page view.
 */
package com.crm.wdsoft.activity.ordering;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.OrderShopCarBean;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.ShopCarHelper;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.crm.wdsoft.fragment.address.CommodityDetailFragment;

import java.util.List;

public class CommodityInfoActivity extends SimpleBaseActivity {

    public static String phoneKey="PHONE";


    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    public void onMembersAdded(){
        BaseTitleFragment fragment= (BaseTitleFragment) FragmentNavigator.findTitleFragment(this);
        // Nothing happens if no title fragment is attached yet, so an early call leaves the icon
        // as it is.
        if(fragment==null) return;
        // 购物车中有货品时换用另一个图标
        List<OrderShopCarBean> orderShopCarBeen= ShopCarHelper.loadShopCar(this);
        // A null cart is treated like an empty one and keeps the default icon.
        if(orderShopCarBeen!=null && orderShopCarBeen.size()>0){
            fragment.setRightTitle(null,R.drawable.xy);
        }else{
            fragment.setRightTitle(null,R.drawable.xx);
        }
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitleWithRightAction(this, getString(R.string.du),
                null, R.drawable.xx, new BaseTitleFragment.RightTitleListener() {
                    @Override
                    public void onTitleClick() {
                        startActivity(new Intent(getActivity(),OrderSubmitActivity.class));
                    }
                });
        FragmentNavigator.setContentFragmentByClass(this, CommodityDetailFragment.class);
        WebtrendsTracker2.trackPage(PageType.TIMES_ORDERING_INFO);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu item R.id.bix gets the empty-cart icon; returning true makes the menu show.
        getMenuInflater().inflate(R.menu.h,menu);
        menu.findItem(R.id.bix).setIcon(R.drawable.xx);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        onMembersAdded();
    }
}
