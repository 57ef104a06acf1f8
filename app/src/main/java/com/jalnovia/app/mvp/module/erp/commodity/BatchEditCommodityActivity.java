/*
 * Hosts the batch-edit list passed in by start, with a title bar whose left button toggles
 * select-all and whose right button goes back. isEditing records whether every item is selected;
 * this activity flips it on a left click, and BatchEditCommodityFragment rewrites it when single
 * items are toggled.
 */
package com.jalnovia.app.mvp.module.erp.commodity;

import android.app.Activity;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryCommodityManageGsonBean;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.util.FragmentNavigator;

import java.io.Serializable;
import java.util.List;

/**
 * 批量编辑商品
 */

public class BatchEditCommodityActivity extends SimpleBaseActivity {

    /**
     * True means all items are selected and the left icon is R.drawable.or; public so the fragment
     * can set it.
     */
    public boolean isEditing = false;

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
        FragmentNavigator.setTitleFull(this, getString(R.string.hw),
                getString(R.string.hx),
                R.drawable.os, getString(R.string.hy),
                0,
                new BaseTitleFragment.LeftTitleListener() {
                    @Override
                    public void onTitleClick() {
                        onMembersAdded();
                    }
                },
                new BaseTitleFragment.RightTitleListener() {
                    @Override
                    public void onTitleClick() {
                        onBackPressed();
                    }
                }
        );
        FragmentNavigator.setContentFragmentByClass(this, BatchEditCommodityFragment.class);
    }

    /**
     * When all items are selected, a click clears the selection and shows the os icon; otherwise
     * it selects every item and shows the or icon. The title text stays the same either way.
     */
    private void onMembersAdded() {

        if (isEditing) {
            ((BaseTitleFragment) FragmentNavigator.findTitleFragment(this)).setLeftTitle(getString(R.string.hx), R.drawable.os);
            ((BatchEditCommodityFragment) FragmentNavigator.findContentFragment(this)).clearSelection();
            isEditing = false;
        } else {
            ((BaseTitleFragment) FragmentNavigator.findTitleFragment(this)).setLeftTitle(getString(R.string.hx), R.drawable.or);
            ((BatchEditCommodityFragment) FragmentNavigator.findContentFragment(this)).selectAll();
            isEditing = true;
        }
    }

    /**
     * Request code 100 lets the caller react to the RESULT_OK set after an update; the list is
     * cast to Serializable, so its implementation must be serializable or the cast throws.
     */
    public static void start(AppActivity activity, List<QueryCommodityManageGsonBean.QueryCommodityDetailBean> items, int type) {
        Intent starter = new Intent(activity, BatchEditCommodityActivity.class);
        starter.putExtra("commodityList", (Serializable) items);
        starter.putExtra("type", type);
        activity.startActivityForResult(starter, 100);
    }
}
