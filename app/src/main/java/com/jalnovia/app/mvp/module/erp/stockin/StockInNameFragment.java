/*
 * Lets the user search products in one of two modes, chosen by a pair of radio buttons, and add a
 * product to the stock-in goods cache. Every load goes through loadData to ProductListPresenter,
 * which answers through showProductList with the page it delivered. page, noMore, searchType and
 * keyword are shared state kept by that callback and by refresh, load-more, the search result and
 * the radio listener. A product click adds the product to StockInCache unless one with the same
 * code is already there, then opens StockInPriceActivity.
 */
package com.jalnovia.app.mvp.module.erp.stockin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.viewholder.SearchBarHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.recyclerview.xrecyclerview.decoration.DividerItemDecoration;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.ProductAdapter2;
import com.jalnovia.app.mvp.model.bean.Product;
import com.jalnovia.app.mvp.module.base.BaseSearchActivity;
import com.jalnovia.app.mvp.presenter.stockin.ProductListContract;
import com.jalnovia.app.mvp.presenter.stockin.ProductListPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class StockInNameFragment extends MvpBaseFragment implements RadioButton.OnCheckedChangeListener,HeaderFooterAdapter.OnItemClickListener,
                    XRecyclerView.LoadingListener,ProductListContract.ProductListView
{

    @BindView(R.id.a67)
    RadioButton rb_left;
    @BindView(R.id.a68)
    RadioButton rb_right;
    @BindView(R.id.aok)
    View view_search_bar;
    @BindView(R.id.fa)
    TextView tv_search;
    private ProductAdapter2  adapter;
    @BindView(R.id.nc)
    XRecyclerView rec_result;

    /**
     * Page numbers start at 1. A response for this page or a lower one replaces the list instead
     * of appending to it.
     */
    private final int firstPage=1;
    private int page = 1;
    /**
     * Starts true, so onLoadMore does nothing until a response reports that more data exists.
     */
    private boolean noMore=true;
    private String keyword;
    private List<Product> items=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.jo;
    }

    /**
     * Duplicates are found by product code, not by object identity. A match shows a toast and
     * leaves the cache unchanged.
     */
    @Override
    public void onItemClick(View view, Object item, int position) {
        Product goods=(Product)item;
        String code=goods.getCode();
        //判断是否已添加
        List<Product> goodsList = StockInCache.loadGoods();
        if(goodsList != null &&  goodsList.size() > 0){
            for (Product goodsItem : goodsList) {
                if (code.equals(goodsItem.getCode())) {
                    ToastHelper.getInstance().showLong("商品已存在");
                    return;
                }
            }
        }

        // loadGoods may return null for an empty cache, so a new list is started before the first
        // product is saved.
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        //添加到缓存
        goodsList.add(goods);
        // The whole list is written back after the product is appended.
        StockInCache.saveGoods(goodsList);

        StockInPriceActivity.start(getActivity());
    }

    @Override
    public void showProductList(List<Product> adapterData, int pageInfo, boolean noMoreData) {
        rec_result.refreshComplete();
        rec_result.loadMoreComplete();
        // -1 marks a response without page info. In that case the list and paging state stay as
        // they were, though the refresh and load-more indicators were already stopped above.
        if (pageInfo != -1) {
            page=pageInfo;
            noMore=noMoreData;
            rec_result.setNoMore(noMore);
            // Example: pageInfo 1 clears items and then adds page one, while pageInfo 2 appends to
            // the rows already shown.
            if(pageInfo<= firstPage){
                items.clear();
            }
            if(adapterData!=null){
                items.addAll(adapterData);
            }
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Holds 1 or 2, matching rb_left and rb_right; it records the mode of the last load.
     */
    private int searchType=1;
    /**
     * Changing mode resets to the first page. For example, on mode 1 page 3, loadData(2, …) sets
     * searchType to 2 and page to 1 before loading. If the mode is unchanged, the page the caller
     * set is kept.
     */
    private  void loadData(int searchTypeTemp, boolean needProgress){
        if(searchType!=searchTypeTemp){
            searchType=searchTypeTemp;
            page=firstPage;
        }
        ((ProductListPresenter)presenter).loadProductList(searchType,page,keyword,needProgress);
    }
    @Override
    public void initViews() {
        new SearchBarHolder(view_search_bar).getText().setText(R.string.a5m);
        view_search_bar.setOnClickListener(searchBarClick);

        rb_left.setOnCheckedChangeListener(this);
        rb_right.setOnCheckedChangeListener(this);
        rb_left.setChecked(true);

        adapter=new ProductAdapter2(getActivity(),items);

        RecyclerViewHelper.setupRefreshableList((AppActivity) getActivity(), rec_result, adapter, this);

        rec_result.addItemDecoration(new DividerItemDecoration(getActivity(),1));

        adapter.setOnItemClickListener(this);
        // Requests mode 1 with a progress indicator.
        loadData(1,true);
    }

    public ProductListPresenter newPresenter(){
        return new ProductListPresenter((AppActivity)getActivity(),this);
    }
    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onRefresh() {
        page=firstPage;
        int type=1;
        if (rb_right.isChecked()) {
            type=2;
        }
        loadData(type,true);
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request, and showProductList later sets it to the page the
        // presenter reports. Load-more runs without a progress indicator.
        if(!noMore){
            page++;
            int type=1;
            if (rb_right.isChecked()) {
                type=2;
            }
            loadData(type,false);

        }
    }

    /**
     * Opens the search screen with the current keyword. Its result comes back through
     * onActivityResult under REQ_SEARCH.
     */
    private DebouncedClickListener searchBarClick = new DebouncedClickListener() {

        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.aok:
                    BaseSearchActivity.startSearch(StockInNameFragment.this, keyword, "KEY_SEARCH_HISTORY_ALL", REQ_SEARCH);
                    break;
            }
        }
    };

    private static final int REQ_SEARCH = 1001;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the search screen applies a new keyword. It restarts at page one
        // in the mode currently checked.
        if (REQ_SEARCH == requestCode && Activity.RESULT_OK == resultCode) {
            keyword = BaseSearchActivity.getSearchKey(data);
            page=firstPage;
            int type=1;
            if (rb_right.isChecked()) {
                type=2;
            }
            loadData(type,true);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The keyword is cleared on every call, whether the button was checked or unchecked. Only
        // a button that became checked sets the search text and loads its mode.
        keyword = "";
        switch (buttonView.getId()) {
            case R.id.a67:
                if(isChecked){
                    tv_search.setText(getString(R.string.kh));
                    loadData(1,true);
                }
                break;
            case R.id.a68:
                if(isChecked){
                    tv_search.setText(getString(R.string.kf));
                    loadData(2,true);
                }
                break;
        }
    }
}
