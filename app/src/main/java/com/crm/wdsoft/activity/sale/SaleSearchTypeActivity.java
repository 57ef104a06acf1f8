/*
 * Opens a product category screen. It reads the commodity_type extra into a static field, chooses
 * a title for it and puts up a title bar whose right icon opens SaleSearchActivity for the same
 * type. It then fills the content area with SaleSearchTypeFragment and records a page view.
 */
package com.crm.wdsoft.activity.sale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.crm.wdsoft.fragment.sale.SaleSearchTypeFragment;

/**
 * @desc： 销售中心 商品类别搜索
 */
public class SaleSearchTypeActivity extends SimpleBaseActivity {

    /**
     * Static and public, and rewritten on each initViews, so any other code reading it sees the
     * type from the latest launch.
     */
    public static int commodityType = 0;

    /**
     * Indexed by the same type numbers 0 to 4 that initViews switches on;
     * SaleSearchActivity.readIntentArgs picks the search type name from it.
     */
    public static final String[] commodityTypeNames = new String[]{"", "手机", "智能硬件", "配件", "其他"};


    private String searchKey = "";

    public static void start(Context context, int commodityTypeValue) {
        Intent starter = new Intent(context, SaleSearchTypeActivity.class);

        starter.putExtra("commodity_type", commodityTypeValue);
        context.startActivity(starter);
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
        Intent startIntent = getIntent();

        commodityType = startIntent.getIntExtra("commodity_type", 0);

        String searchTypeName = "";
        // Types 0 and 1 use literal titles and types 2 to 4 use string resources; any other value
        // keeps the initial title.
        switch (commodityType) {
            case 0:
                searchTypeName = "本店商品";
                break;
            case 1:
                searchTypeName = "手机";
                break;
            case 2:
                searchTypeName = getString(R.string.pv);
                break;
            case 3:
                searchTypeName = getString(R.string.pw);
                break;
            case 4:
                searchTypeName = getString(R.string.px);
                break;
            default:
        }

        FragmentNavigator.setTitleWithRightAction(this, searchTypeName,null, R.drawable.a0m,new BaseTitleFragment.RightTitleListener() {
            @Override
            public void onTitleClick() {
                // The right icon's click passes the current type and searchKey to the search
                // screen.
                SaleSearchActivity.start(SaleSearchTypeActivity.this, commodityType, searchKey);
            }
        });
        FragmentNavigator.setContentFragmentByClass(this, SaleSearchTypeFragment.class);

        // A page view is recorded on each initViews.
        WebtrendsTracker2.trackPageView(PageType.COMMODITY);
    }
}
