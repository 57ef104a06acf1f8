/*
 * Shows the commodity overview screen. Its title bar has a right icon that opens commodity search,
 * the overview fragment is installed as content, and every activity result is forwarded to that
 * fragment.
 */
package com.jalnovia.app.mvp.module.erp.commodity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.base.BaseSearchActivity;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * 商品总览Activity
 */
public class CommodityManageMainActivity extends SimpleBaseActivity {

    /**
     * The type extra is put on the intent; this activity itself does not read it.
     */
    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, CommodityManageMainActivity.class).putExtra("type", type));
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

        FragmentNavigator.setTitleWithRightAction(this, getString(R.string.i7), null, R.drawable.a0m,
                new BaseTitleFragment.RightTitleListener() {
                    @Override
                    public void onTitleClick() {
                        // Search opens with an empty query and keeps its history under the
                        // "KEY_SEARCH_HISTORY_ALL" key.
                        BaseSearchActivity.startSearch(CommodityManageMainActivity.this, "", "KEY_SEARCH_HISTORY_ALL",
                                CommoditySearchActivity.class);
                    }
                });
        FragmentNavigator.setContentFragmentByClass(this, CommodityManageMainFragment.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go straight to the content fragment, so requests started from this screen are
        // handled there; the call assumes a content fragment is already installed.
        FragmentNavigator.findContentFragment(CommodityManageMainActivity.this).onActivityResult(requestCode, resultCode, data);
    }
}
