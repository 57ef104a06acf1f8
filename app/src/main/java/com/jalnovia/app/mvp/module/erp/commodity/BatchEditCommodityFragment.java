/*
 * Shows the passed commodities as a selectable list, keeps selected positions in the adapter's
 * set, and removes the chosen ones in one batch. Taps toggle a position and keep the activity's
 * title icon and isEditing flag in step, while the activity calls selectAll and clearSelection for
 * its title button. The remove button asks for confirmation and passes the selected beans to
 * CommodityBatchPresenter.updateStocks. Its showUpdated callback resets the stock-in cache, sets
 * RESULT_OK and opens the management screen with the same type.
 */
package com.jalnovia.app.mvp.module.erp.commodity;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.CommodityManageAdapter;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryCommodityManageGsonBean;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.module.erp.stockin.StockInCache;
import com.jalnovia.app.mvp.presenter.commodity.CommodityBatchContract;
import com.jalnovia.app.mvp.presenter.commodity.CommodityBatchPresenter;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BatchEditCommodityFragment extends MvpBaseFragment implements HeaderFooterAdapter.OnItemClickListener, CommodityBatchContract.View2 {

    @BindView(R.id.rec_result)
    XRecyclerView rec_result;
    @BindView(R.id.y3)
    LinearLayout ll_batch_remove;

    /**
     * Starts empty, so a missing extra still leaves a list for the adapter; positions in the
     * selected set index into this list.
     */
    private List<QueryCommodityManageGsonBean.QueryCommodityDetailBean> items = new ArrayList<>();
    private CommodityManageAdapter adapter;
    private int type = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.eb;
    }

    @Override
    public void initViews() {
        if (getActivity().getIntent().getSerializableExtra("commodityList") != null) {
            items = (List<QueryCommodityManageGsonBean.QueryCommodityDetailBean>) getActivity().getIntent().getSerializableExtra("commodityList");
        }
        // Defaults to 1 and is passed unchanged to CommodityManageMainActivity after an update.
        type = getActivity().getIntent().getIntExtra("type", 1);
        adapter = new CommodityManageAdapter(getActivity(), items);
        adapter.setSelectable(true);
        adapter.setOnItemClickListener(this);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), rec_result, adapter);
        bindListeners();

    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onItemClick(View itemView, Object data, int position) {
        toggleItem(position);
    }

    /**
     * 点击选择/取消，顶部按钮变化 isEditing
     */
    private void toggleItem(int position) {
        // Flips one position, then compares the set size with the list size. Example: with 3 items
        // and positions 0 and 1 selected, tapping 2 makes the size 3, so the icon becomes or and
        // isEditing true; tapping 0 again drops it to 2 and restores os and false.
        if (adapter != null) {
            Set<Integer> selected = adapter.getSelected();
            Integer integer = new Integer(position);
            if (selected.contains(integer)) {
                selected.remove(integer);
            } else {
                selected.add(integer);
            }
            if (selected.size() == items.size()) {
                ((BaseTitleFragment) FragmentNavigator.findTitleFragment((AppActivity) getActivity())).setLeftTitle(getString(R.string.hx), R.drawable.or);
                ((BatchEditCommodityActivity) getActivity()).isEditing = true;

            } else {
                ((BaseTitleFragment) FragmentNavigator.findTitleFragment(((AppActivity) getActivity()))).setLeftTitle(getString(R.string.hx), R.drawable.os);
                ((BatchEditCommodityActivity) getActivity()).isEditing = false;

            }
            // Redraws the whole list so each row's selected look follows the set.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds positions 0 to size-1; positions already present are ignored by the set. It leaves the
     * title and isEditing to the activity.
     */
    public void selectAll() {
        if (adapter != null) {
            Set<Integer> selected = adapter.getSelected();
            for (int i = 0; i < items.size(); i++) {
                selected.add(new Integer(i));
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void clearSelection() {
        if (adapter != null) {
            Set<Integer> selected = adapter.getSelected();
            selected.clear();
            adapter.notifyDataSetChanged();
        }
    }

    public CommodityBatchPresenter newPresenter() {
        return new CommodityBatchPresenter((AppActivity) getActivity(), this);
    }

    /**
     * Runs after a successful update: resets the stock-in slots, then sets RESULT_OK for the
     * caller before opening the management screen.
     */
    @Override
    public void showUpdated() {
        StockInCache.resetSlots();
        getActivity().setResult(Activity.RESULT_OK);
        CommodityManageMainActivity.start(getActivity(), type);
    }

    private void bindListeners() {
        ll_batch_remove.setOnClickListener(clickListener);
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View view) {
            switch (view.getId()) {
                case R.id.y3://批量移除
                    if (adapter != null) {
                        Set<Integer> selected = adapter.getSelected();
                        // With nothing selected, only a toast appears and nothing is sent.
                        if (selected.size() == 0) {
                            ToastHelper.getInstance().showLong(getString(R.string.i_));
                            return;
                        }
                        // The set holds positions, so they are turned back into beans from items.
                        List<QueryCommodityManageGsonBean.QueryCommodityDetailBean> filter = new ArrayList<>();
                        for (int index : selected) {
                            QueryCommodityManageGsonBean.QueryCommodityDetailBean item = items.get(index);
                            filter.add(item);
                        }
                        for (QueryCommodityManageGsonBean.QueryCommodityDetailBean bean : filter) {
                            com.app.jaf.log.Logger2.log(bean.getCategoryId() + ",   " + bean.getProductName(), new Object[0]);
                        }
                        final List<QueryCommodityManageGsonBean.QueryCommodityDetailBean> subMits = filter;
                        String message = null;
                        // A fixed message is used when every item is selected; otherwise the count
                        // fills the format, e.g. 2 of 5 selected formats it with 2.
                        if (filter.size() == items.size()) {
                            message = getString(R.string.i0);
                        } else {
                            message = String.format(getString(R.string.hz), filter.size());
                        }
                        getDialogManager().setTitle((String) null)
                                .setMessage(message).setPositiveButton(getString(R.string.i2))
                                .setItemListener(which -> {
                                    getDialogManager().dismiss();
                                    // The dialog is dismissed first; only which == 0 sends the
                                    // selected beans to updateStocks.
                                    if (which == 0) {
                                        ((CommodityBatchPresenter) presenter).updateStocks(subMits);
                                    }
                                })
                                .show();
                    }

                    break;
            }
        }
    };
}
