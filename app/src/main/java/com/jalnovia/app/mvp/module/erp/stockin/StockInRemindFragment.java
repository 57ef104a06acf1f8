/*
 * Shows a clickable list of reminder entries and moves on to the stock-in order screen once one is
 * received. Each resume asks the RecvPresenter for top tips, showTopTips rebuilds the shared items
 * list that the adapter renders, and a click passes the entry's content to loadRecv. A successful
 * showRecvResult stores a reminder flag in preferences and starts StockInOrderActivity.
 */
package com.jalnovia.app.mvp.module.erp.stockin;

import android.view.View;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.SpannedTextAdapter;
import com.jalnovia.app.mvp.presenter.inventory.RecvContract;
import com.jalnovia.app.mvp.presenter.inventory.RecvPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/** 入库提醒 */
public class StockInRemindFragment extends MvpBaseFragment implements HeaderFooterAdapter.OnItemClickListener, RecvContract.RecvView {

    @BindView(R.id.nc) XRecyclerView rec_result;

    /**
     * Shared with the adapter and only mutated in place, never reassigned, so the adapter keeps
     * rendering the current entries.
     */
    private List<SpannedTextAdapter.TextPair> items = new ArrayList<>();
    private SpannedTextAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.e6;
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // The cast relies on the adapter passing the clicked TextPair as the data object.
        SpannedTextAdapter.TextPair pair = (SpannedTextAdapter.TextPair) data;
        ((RecvPresenter) presenter).loadRecv(pair.getContent());
    }

    @Override
    public void showRecvResult(boolean success) {
        if (success) {
            // The flag is written only on success, so a failed receive leaves the earlier stored
            // value as it was.
            PreferenceStore.getInstance().putBoolean("STOCK_NAME", "STOCK_IN_IS_REMIND", true);
            StockInOrderActivity.start(getActivity());
        }
    }

    @Override
    public void initViews() {
        adapter = new SpannedTextAdapter(getActivity(), items);
        adapter.setOnItemClickListener(this);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), rec_result, adapter);
    }

    @Override
    public void showTopTips(List<List<String>> tips) {
        items.clear();
        if (tips != null && tips.size() > 0) {
            for (List<String> tip : tips) {
                // Each tip must hold at least two strings or get throws; index 1 goes into the
                // first constructor argument and index 0 into the second.
                SpannedTextAdapter.TextPair pair = new SpannedTextAdapter.TextPair(tip.get(1), tip.get(0));
                items.add(pair);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    public RecvPresenter newPresenter() {
        return new RecvPresenter((AppActivity) getActivity(), this);
    }

    /**
     * Tips reload on every resume, so returning from another screen refreshes the list; the
     * presenter must exist by this point.
     */
    @Override
    public void onResume() {
        ((RecvPresenter) presenter).loadTopTips();
        super.onResume();
    }
}
