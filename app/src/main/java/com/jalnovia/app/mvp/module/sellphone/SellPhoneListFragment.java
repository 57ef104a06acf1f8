/*
 * Shows paged sale search results for the product type in the host intent's "type" extra, through
 * a SaleSearchPresenter that calls back showSaleResults. A first query with an empty keyword runs
 * in initViews. Pull-to-refresh restarts at page 0, load-more asks for the next page while hasMore
 * holds, and a keyword returned from the search screen (request 1001) starts a new query at page
 * 0. Tapping a result opens a web page for that product.
 */
package com.jalnovia.app.mvp.module.sellphone;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.framework.base.viewholder.SearchBarHolder;
import app.framework.base.util.PreferenceStore;
import app.framework.base.helper.ToastHelper;
import com.app.jaf.mvp.BasePresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.webview.WebViewLauncher;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.SaleProductAdapter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.BaseFilterBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.SaleSearchGsonBean;
import com.jalnovia.app.mvp.module.base.BaseFilterActivity;
import com.jalnovia.app.mvp.module.base.BaseSearchActivity;
import com.jalnovia.app.mvp.presenter.sale.SaleSearchContract;
import com.jalnovia.app.mvp.presenter.sale.SaleSearchPresenter;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

public class SellPhoneListFragment extends MvpBaseFragment implements View.OnClickListener, XRecyclerView.LoadingListener, SaleSearchContract.SaleSearchView {
    @BindView(R.id.amm) ImageView search_iv;
    @BindView(R.id.n9) View search_bar;
    @BindView(R.id.amr) XRecyclerView rec_result;
    private SaleProductAdapter adapter;
    /**
     * Shared with the adapter; cleared only when a page-0 result arrives, otherwise appended to.
     */
    private List<SaleSearchGsonBean.JsonlistBean> resultList = new ArrayList<>();
    private String keyword;
    /**
     * Zero-based page of the latest request; raised before a load-more request and stepped back if
     * that request returns null.
     */
    private int page = 0;
    /**
     * False until a result arrives, so a load-more before the first result only marks the list as
     * having no more.
     */
    private boolean hasMore = false;
    private int type;

    private void setupResultList() {
        adapter = new SaleProductAdapter(getActivity(), resultList);
        adapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override public void onItemClick(View v, Object item, int position) {
                SaleSearchGsonBean.JsonlistBean jsonlistBean = (SaleSearchGsonBean.JsonlistBean) item;
                // The employee id is read from preferences under "hsh_config" and goes into the
                // URL built by ApiUrls, together with the current time in milliseconds and the
                // product id.
                Object accountId = PreferenceStore.getInstance().get("hsh_config", "employee_id");
                String url = ApiUrls.selectBlurbUrl(String.valueOf(jsonlistBean.getProdid()), System.currentTimeMillis() + "", accountId + "");
                WebViewLauncher.openUrl(getActivity(), url);
            }
        });
        RecyclerViewHelper.setupRefreshableList((AppActivity) getActivity(), rec_result, adapter, this);
    }

    @Override protected int getLayoutId() {
        return R.layout.j2;
    }

    /**
     * Example: page 0 returns 6 items, so hasMore is true; load-more moves to page 1, which
     * returns 3 items that are appended, and hasMore becomes false; the next load-more then calls
     * setNoMore without sending a request.
     */
    @Override public void showSaleResults(boolean isReflush, List<SaleSearchGsonBean.JsonlistBean> results) {

        // A null result leaves resultList and hasMore as they were, and steps a raised page back.
        // Both rec_result calls still run, as on success.
        if (results == null) {
            if (page > 0) {
                page--;
            }
            rec_result.loadMoreComplete();
            rec_result.refreshComplete();
        } else {
            // Only a page-0 response replaces the list, so refreshes and new searches start fresh
            // while later pages append.
            if (page == 0) {
                resultList.clear();
            }
            // a full page of 6 means another page may follow
            hasMore = results.size() >= 6;
            if (results.size() > 0) {
                resultList.addAll(results);
            }
            adapter.notifyDataSetChanged();
            rec_result.loadMoreComplete();
            rec_result.refreshComplete();
        }
    }

    @Override public void initViews() {
        SearchBarHolder searchBarHelper = new SearchBarHolder(search_bar);
        searchBarHelper.getText().setText(R.string.a5m);

        search_bar.setOnClickListener(this);
        search_iv.setOnClickListener(this);

        setupResultList();

        // Read after the list is set up and before the first query, which needs it.
        this.type = getActivity().getIntent().getIntExtra("type", 0);

        ((SaleSearchPresenter) presenter).searchSale(type, "", 0, true);
    }

    /**
     * initViews, onRefresh, onLoadMore and onActivityResult all cast presenter to
     * SaleSearchPresenter, so this must return one.
     */
    @Override public app.framework.base.ui.ActivityPresenter createPresenter() {
        return createSaleSearchPresenter();
    }

    public SaleSearchPresenter createSaleSearchPresenter() {
        return new SaleSearchPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onRefresh() {
        // Resets paging before the request so the response clears the list; the last flag is false
        // here, unlike in the initial and new-search queries.
        page = 0;
        ((SaleSearchPresenter) presenter).searchSale(type, keyword, page, false);
    }

    @Override
    public void onLoadMore() {
        // Returns before touching page, so page is not raised past the last full page.
        if (hasMore == false) {
            rec_result.setNoMore(true);
            return;
        }
        page++;
        ((SaleSearchPresenter) presenter).searchSale(type, keyword, page, false);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            keyword = BaseSearchActivity.getSearchKey(data);
            // A new keyword restarts paging at 0 so the response replaces the old results.
            page = 0;
            ((SaleSearchPresenter) presenter).searchSale(type, keyword, page, true);

        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            ToastHelper.getInstance().showLong("未开发");
        }
    }

    @Override public void onClick(View view) {
        EventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.n9:
                BaseSearchActivity.startSearch(this, keyword, "KEY_SEARCH_HISTORY_ALL", 1001);
                break;
            case R.id.amm:
                // The filter screen uses request code 1002, whose OK result only shows a toast.
                BaseFilterActivity.start(this, new BaseFilterBean.RequestBean(), 1002);
                break;
        }
    }
}
