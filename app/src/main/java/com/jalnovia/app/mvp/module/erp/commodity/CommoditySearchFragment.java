/*
 * Shows a paged, pull-to-refresh list of products that match a search key taken from the host
 * activity's intent, and lets the user toggle a product's shelf state or open its inventory
 * detail. Loading goes through CommodityListPresenter, which calls back showNewCommodityPage with
 * the page it served and whether more pages exist. Shelf changes come back through
 * showSuggestPrice, which either opens a price dialog or marks every list stale through
 * CommodityHelper and reloads this one. The page, noMore and products fields are shared by the
 * scroll callbacks and those presenter callbacks. onResume consumes refresh slot 1, so a change
 * made on another screen reloads this list once.
 */
package com.jalnovia.app.mvp.module.erp.commodity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.Validator;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.CommodityManageNewAdapter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryCommodityManageGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryCommodityManageNewGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryDeviceClassGsonBean;
import com.jalnovia.app.mvp.module.erp.inventory.InventoryDetailActivity;
import com.jalnovia.app.mvp.presenter.commodity.CommodityListContract;
import com.jalnovia.app.mvp.presenter.commodity.CommodityListPresenter;

import java.util.ArrayList;
import java.util.List;

public class CommoditySearchFragment extends MvpBaseFragment implements HeaderFooterAdapter.OnHeaderFooterClickListener, XRecyclerView.LoadingListener, CommodityListContract.View2 {

    @BindView(R.id.hr)
    XRecyclerView rec_result;

    /**
     * Mutated in place and never reassigned, because initViews hands this instance to the adapter;
     * each change is followed by notifyDataSetChanged.
     */
    private List<QueryCommodityManageNewGsonBean.AllProductListBean> products = new ArrayList<>();

    private CommodityManageNewAdapter adapter;

    private final int firstPage = 1;
    /**
     * The number of the page to request next; every successful reply overwrites it with the page
     * the presenter actually served.
     */
    private int page = firstPage;

    /**
     * Set from each page reply; while it is true, onLoadMore does nothing.
     */
    private boolean noMore = false;
    private String searchKey;
    /**
     * Remembered on a shelf button click, because showSuggestPrice receives no product and still
     * needs this one to fill the price dialog.
     */
    private QueryCommodityManageNewGsonBean.AllProductListBean selectedProduct;

    private void changeShelfState(String shelfState, String stockId, String productName,
                                  String price, String productType, String categoryId, boolean isFromButton) {
        ((CommodityListPresenter) presenter).updateShelfState(shelfState, stockId, price, productName,
                productType, categoryId, isFromButton);
    }

    /**
     * With reset, the list is emptied and page goes back to 1 before the request. Without reset,
     * the current page value is sent, which onRefresh and onLoadMore set beforehand.
     */
    private void loadProducts(boolean reset) {
        if (reset) {
            resetList();
        }
        ((CommodityListPresenter) presenter).loadNewCommodityPage(searchKey, page, reset);
    }

    private void resetList() {
        products.clear();
        adapter.notifyDataSetChanged();
        page = firstPage;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.qh;
    }

    @Override
    public void onHeaderFooterClick(HeaderFooterAdapter headerFooterAdapter, View view, int position) {
        QueryCommodityManageNewGsonBean.AllProductListBean data = products.get(position);
        if (view.getId() == R.id.axo) {
            this.selectedProduct = data;
            // Shelf state "1" goes through confirmShelve, and state "0" requests state "1" with an
            // empty price and isFromButton true; any other value does nothing.
            if ("1".equals(data.getShelfState())) {
                ((CommodityListPresenter) presenter).confirmShelve(data.getStockId(), data.getProductName(),
                        data.getProductType(), data.getCategoryId());
            } else if ("0".equals(data.getShelfState())) {
                changeShelfState("1", data.getStockId(), data.getProductName(), "",
                        data.getProductType(), data.getCategoryId(), true);
            }
        } else {
            // A click on any other view opens the detail screen with the row's prices; an
            // unparseable product type falls back to 1.
            InventoryDetailActivity.startWithPrices(getActivity(), data.getCategoryId(),
                    Validator.parseInteger(data.getProductType(), 1),
                    data.getJdSalePrice(), data.getTmSalePrice(),
                    data.getSnSalePrice(), data.getLatestPrice());
        }
    }

    @Override
    public void showCommodityPage(QueryCommodityManageGsonBean queryCommodityManageGsonBean, int lastPage, boolean noMore) {
    }

    @Override
    public void showNewCommodityPage(QueryCommodityManageNewGsonBean queryCommodityManageNewGsonBean, int lastPage, boolean noMore) {
        // Both indicators are stopped before the check below, so they end even when lastPage is
        // -1; in that case nothing else changes.
        rec_result.refreshComplete();
        rec_result.loadMoreComplete();

        if (lastPage == -1) {
            return;
        }
        this.page = lastPage;
        this.noMore = noMore;
        rec_result.setNoMore(noMore);

        // A first-page reply (lastPage 1 or lower) replaces the list, while later pages append;
        // for example, lastPage 3 adds its items after those of pages 1 and 2.
        if (lastPage <= 1) {
            products.clear();
        }
        if (queryCommodityManageNewGsonBean.getAllProductList() != null) {
            products.addAll(queryCommodityManageNewGsonBean.getAllProductList());
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showSuggestPrice(String shelfState, String suggestPrice, boolean isFromButton) {
        // Only shelf state "1" together with isFromButton opens the price dialog for
        // selectedProduct; every other combination flags all lists for refresh and reloads this
        // one from page 1.
        if ("1".equals(shelfState)) {
            if (isFromButton) {
                // 弹出定价框
                ((CommodityListPresenter) presenter).showPriceDialog(selectedProduct.getStockId(),
                        selectedProduct.getProductName(),
                        selectedProduct.getProductType(), selectedProduct.getCategoryId(),
                        suggestPrice,
                        selectedProduct.getJdSalePrice(), selectedProduct.getTmSalePrice(),
                        selectedProduct.getSnSalePrice());
            } else {
                // 刷新列表
                CommodityHelper.setAllRefresh(true);
                loadProducts(true);
            }
        } else {
            CommodityHelper.setAllRefresh(true);
            loadProducts(true);
        }
    }

    @Override
    public void showDeviceClasses(List<QueryDeviceClassGsonBean.DeviceClassResVOListBean> deviceList) {
    }

    @Override
    public void initViews() {
        // Clears both slots so that a flag left over from earlier screens does not cause a second
        // reload on top of the initial load below.
        CommodityHelper.setAllRefresh(false);
        Intent intent = getActivity().getIntent();
        searchKey = intent.getStringExtra("searchKey");

        adapter = new CommodityManageNewAdapter(getActivity(), products);
        adapter.setOnHeaderFooterClickListener(this);

        // The adapter has to exist before this setup, and loadProducts(true) depends on it too,
        // because resetList notifies the adapter.
        RecyclerViewHelper.setupRefreshableList((AppActivity) getActivity(), rec_result, adapter, this);
        loadProducts(true);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return buildPresenter();
    }

    public CommodityListPresenter buildPresenter() {
        return new CommodityListPresenter((AppActivity) getActivity(), this);
    }


    @Override
    public void onRefresh() {
        // Only the page number is reset here; the old products stay visible until the first-page
        // reply clears them in showNewCommodityPage.
        page = firstPage;
        loadProducts(false);
    }

    @Override
    public void onLoadMore() {
        if (!noMore) {
            // The page advances before the request is made, and the reply's lastPage then
            // overwrites it.
            page++;
            loadProducts(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1001 with RESULT_OK carries a new search key, and the list restarts from
        // page 1 with that key.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            searchKey = data.getStringExtra("searchKey");
            loadProducts(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 根据变更情况来刷新列表
        if (CommodityHelper.consumeRefresh(1)) {
            loadProducts(true);
        }
    }
}
