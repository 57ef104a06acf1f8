/*
 * Shows a refreshable list of package items passed in through the fragment arguments, and opens a
 * web page when an item is tapped. initViews builds the adapter over the shared items list, then
 * fills it from the "Content" argument; updateItems can replace the contents later. A pull to
 * refresh loads nothing here: it posts a Position(1) event on HermesEventBus. The spinners stop
 * only when a Position event with value 2 is delivered.
 */
package com.crm.wdsoft.fragment.mainview.homesales.grid.packages;

import android.view.View;

import app.framework.base.bean2.Position;
import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.webview.WebViewLauncher;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.recyclerview.xrecyclerview.decoration.DividerItemDecoration;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.RecommendItemAdapter;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.gsonbean.BascItemRec;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 网格营销-套餐包内容列表页
 */

public class PackageContentFragment extends SimpleBaseFragment implements HeaderFooterAdapter.OnItemClickListener, XRecyclerView.LoadingListener {
    @BindView(R.id.act)
    XRecyclerView recyclerView;

    private RecommendItemAdapter adapter;
    private List<BascItemRec> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.gx;
    }

    @Override
    public void initViews() {
        recyclerView.setBackgroundResource(R.color.gu);
        setupRecyclerView();
        loadContent();
    }

    private void setupRecyclerView() {
        adapter = new RecommendItemAdapter(getActivity(), items);
        RecyclerViewHelper.setupRefreshableList((AppActivity) getActivity(), recyclerView, adapter, this);
        // Load-more is switched off, so the list changes only through the arguments or
        // updateItems.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        adapter.setOnItemClickListener(this);
    }

    private void loadContent() {
        try {
            // A missing bundle or list ends in a caught NullPointerException. If only the list is
            // missing, items has already been cleared, so the list stays empty.
            ArrayList<BascItemRec> beanList = getArguments().getParcelableArrayList("Content");
            items.clear();
            items.addAll(beanList);
            adapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        BascItemRec bean = (BascItemRec) data;
        // The URL takes the TextView4, TextView2, TextView3 and TextView5 values of the bean, in
        // that order.
        String url = ApiUrls.easyHshUrl(bean.getTextView4_String(), bean.getTextView2_String(), bean.getTextView3_String(), bean.getTextView5_String());
        WebViewLauncher.openUrl(getActivity(), url);
    }

    /**
     * A null list just empties the items, and the adapter check lets this run before initViews has
     * built the adapter.
     */
    public void updateItems(ArrayList<BascItemRec> beanList) {
        items.clear();
        if (beanList != null) {
            items.addAll(beanList);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSalePackageEvent(Position p) {
        if (p.getPosition() == 2) {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void onRefresh() {
        HermesEventBus.getDefault().post(new Position(1));
    }

    @Override
    public void onLoadMore() {
    }
}
