/*
 * Shows one product's inventory detail as a paged list loaded by ProductInventoryDetailPresenter,
 * keyed by the category id and product type taken from the host intent. Clicks on the shelf,
 * price, image and edit controls go through a CommodityListPresenter that is created on first use.
 * An editing action on a product whose state is not "0" first asks to take the product off shelf.
 * pendingAction records which control started that request, so showSuggestPrice can resume the
 * action once the state change reports back. After any shelf change, CommodityHelper flags every
 * list for refresh and the detail reloads.
 */
package com.jalnovia.app.mvp.module.erp.inventory;

import android.content.Intent;
import android.view.View;

import app.framework.base.callback.PickCallback;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.ImagePicker;
import app.framework.base.util.Validator;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.ProductListAdapter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.jalnovia.app.mvp.model.bean.ServiceInfo;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryCommodityManageGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryCommodityManageNewGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryDeviceClassGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryProductInventoryDetailGsonBean;
import com.jalnovia.app.mvp.model.bean.Product;
import com.jalnovia.app.mvp.module.erp.commodity.CommodityHelper;
import com.jalnovia.app.mvp.module.erp.stockin.StockInPriceActivity;
import com.jalnovia.app.mvp.presenter.commodity.CommodityListContract;
import com.jalnovia.app.mvp.presenter.commodity.CommodityListPresenter;
import com.jalnovia.app.mvp.presenter.inventory.ProductInventoryDetailContract;
import com.jalnovia.app.mvp.presenter.inventory.ProductInventoryDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class InventoryDetailFragment extends MvpBaseFragment implements HeaderFooterAdapter.OnHeaderFooterClickListener, XRecyclerView.LoadingListener, CommodityListContract.View2,
        ProductInventoryDetailContract.ProductInventoryDetailView {

    @BindView(R.id.nc)
    XRecyclerView rec_result;

    /**
     * Items shown by the adapter; reloadData clears the list and the first-page reply refills it.
     */
    private List<ServiceInfo> items = new ArrayList<>();

    private ProductListAdapter adapter;

    private final int firstPage = 1;
    private int page = firstPage;

    private String categoryId;
    private int productType;
    private String jdSalePrice;
    private String tmSalePrice;
    private String snSalePrice;
    private String latestPrice;

    private boolean fromNewCommodity;
    /**
     * Holds the id of the control that opened the off-shelf dialog, or -1 after a fresh click;
     * showSuggestPrice compares it against three control ids.
     */
    private int pendingAction;
    /**
     * Set only from first-page replies and null before the first one arrives; onHeaderFooterClick
     * refuses to act while it is null.
     */
    private QueryProductInventoryDetailGsonBean detail;

    /**
     * Created on first need by the click and dialog handlers, since the fragment's own presenter
     * is a ProductInventoryDetailPresenter; both presenters call back into this fragment.
     */
    private CommodityListPresenter commodityListPresenter;

    /**
     * Starts as true, so load-more does nothing until the first reply sets the real value.
     */
    private boolean noMore = true;

    private void showOffShelfDialog(final int action) {
        // Stored before the dialog opens so that the later showSuggestPrice callback knows which
        // action to continue.
        pendingAction = action;
        getDialogManager().setTitle((String) null)
                .setMessage("修改商品信息时需先下架商品，是否现在下架？")
                .setCancelText("否")
                .setConfirmText("是")
                .setItemListener(which -> {
                    getDialogManager().dismiss();
                    // Only item 0 sends the off-shelf request (state "0", empty price,
                    // isFromButton true); any other value just closes the dialog.
                    if (which == 0) {
                        if (commodityListPresenter == null) {
                            commodityListPresenter = new CommodityListPresenter((AppActivity) getActivity(), this);
                        }
                        commodityListPresenter.updateShelfState("0", detail.getStockId(), "", detail.getProductName(),
                                detail.getProductType(), detail.getCategoryId(), true);
                    }
                }).show();
    }

    private void pickImage() {
        ImagePicker.getInstance().open(getActivity(), 500, 500, new PickCallback() {
            @Override
            public void onPicked(String path) {
                // Returns when there are no items; otherwise the picked path is stored on the
                // first item through setStatus.
                if (items == null || items.size() == 0) {
                    return;
                }
                // 修改图标
                items.get(0).setStatus(path);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {
                ToastHelper.getInstance().showShort(message);
            }
        });
    }

    private void handleEdit() {
    }

    /**
     * Builds a Product from the detail and the launch prices. The product type falls back to 1,
     * three prices go through formatPrice so that empty ones become the placeholder, and
     * latestPrice is passed unformatted.
     */
    private void openStockInPrice() {
        Product product = new Product();
        product.setCode(detail.getCategoryId());
        product.setName(detail.getFullName());
        product.setQuantity(Validator.parseInteger(detail.getProductType(), 1));
        product.setType(CommodityHelper.formatPrice(jdSalePrice));
        product.setLevel(CommodityHelper.formatPrice(tmSalePrice));
        product.setRegion(CommodityHelper.formatPrice(snSalePrice));
        product.setScope(latestPrice);

        StockInPriceActivity.startWithOrder(getActivity(), product);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e6;
    }

    @Override
    public void onHeaderFooterClick(HeaderFooterAdapter headerFooterAdapter, View view, int position) {
        // Reset on every click, so an action remembered from an earlier dialog is not resumed by
        // an unrelated shelf change.
        pendingAction = -1;
        // Every branch below reads detail, so a click made before the first page arrives only
        // shows a toast.
        if (detail == null) {
            ToastHelper.getInstance().showLong("无商品信息");
            return;
        }

        if (view.getId() == R.id.azq) {
            // 被点击的是上下架按钮
            if (commodityListPresenter == null) {
                commodityListPresenter = new CommodityListPresenter((AppActivity) getActivity(), this);
            }

            // State "0" requests state "1" directly; any other state goes through confirmShelve.
            if ("0".equals(detail.getShelfState())) {
                commodityListPresenter.updateShelfState("1", detail.getStockId(), "", detail.getProductName(),
                        detail.getProductType(), detail.getCategoryId(), true);
            } else {
                commodityListPresenter.confirmShelve(detail.getStockId(), detail.getProductName(),
                        detail.getProductType(), detail.getCategoryId());
            }
        } else if (view.getId() == R.id.a65) {
            // A price change runs only while the state is "0"; otherwise the off-shelf dialog
            // opens with this control's id remembered. The image and edit branches below follow
            // the same rule.
            if ("0".equals(detail.getShelfState())) {
                openStockInPrice();
            } else {
                showOffShelfDialog(view.getId());
            }
        } else if (view.getId() == R.id.azt) {
            ToastHelper.getInstance().showLong("商品介绍");
        } else if (view.getId() == R.id.azu) {
            ToastHelper.getInstance().showLong("规格参数");
        } else if (view.getId() == R.id.wx) {
            if ("0".equals(detail.getShelfState())) {
                pickImage();
            } else {
                showOffShelfDialog(view.getId());
            }
        } else if (view.getId() == R.id.azs) {
            if ("0".equals(detail.getShelfState())) {
                handleEdit();
            } else {
                showOffShelfDialog(view.getId());
            }
        }
    }

    @Override
    public void showCommodityPage(QueryCommodityManageGsonBean queryCommodityManageGsonBean, int lastPage, boolean noMore) {
    }

    @Override
    public void showNewCommodityPage(QueryCommodityManageNewGsonBean queryCommodityManageNewGsonBean, int lastPage, boolean noMore) {
    }

    @Override
    public void showSuggestPrice(String shelfState, String suggestPrice, boolean isFromButton) {
        // Unlike the search list, the price dialog here takes detail's suggested unit price
        // instead of the suggestPrice argument, along with the three prices from the launch
        // intent.
        if ("1".equals(shelfState)) {
            if (isFromButton) {
                // 弹出定价框
                commodityListPresenter.showPriceDialog(detail.getStockId(),
                        detail.getProductName(),
                        detail.getProductType(),
                        detail.getCategoryId(),
                        detail.getSuggestUnitPrice(),
                        jdSalePrice,
                        tmSalePrice,
                        snSalePrice);

            } else {
                // 刷新明细，
                reloadData();
                // 刷新列表
                CommodityHelper.setAllRefresh(true);
            }
        } else {
            // 刷新列表
            reloadData();
            CommodityHelper.setAllRefresh(true);

            // After a state change other than "1" that came from the dialog's request, the
            // remembered action continues. A plain shelf button click leaves pendingAction at -1,
            // so no branch matches and nothing further runs.
            if (isFromButton) {
                // 继续执行下架前选择的操作
                if (pendingAction == R.id.wx) {
                    pickImage();
                } else if (pendingAction == R.id.a65) {
                    openStockInPrice();
                } else if (pendingAction == R.id.azs) {
                    handleEdit();
                }
            }
        }
    }

    @Override
    public void showDeviceClasses(List<QueryDeviceClassGsonBean.DeviceClassResVOListBean> deviceList) {

    }

    @Override
    public void showProductInventoryDetail(List<ServiceInfo> servicesChildrenList, QueryProductInventoryDetailGsonBean queryProductInventoryDetailGsonBean, int lastPage, boolean noMore) {

        // Both indicators are stopped even when lastPage is -1; in that case nothing else changes.
        rec_result.refreshComplete();
        rec_result.loadMoreComplete();

        if (lastPage == -1) {
            return;
        }

        this.page = lastPage;
        this.noMore = noMore;
        rec_result.setNoMore(noMore);

        // A first-page reply replaces both detail and items, while later pages only append items.
        if (lastPage <= 1) {
            this.detail = queryProductInventoryDetailGsonBean;
            items.clear();
        }

        if (servicesChildrenList != null) {
            items.addAll(servicesChildrenList);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void initViews() {
        adapter = new ProductListAdapter(getActivity(), items);
        adapter.setOnHeaderFooterClickListener(this);

        RecyclerViewHelper.setupRefreshableList((AppActivity) getActivity(), rec_result, adapter, this);
        // Pull-to-refresh is turned off after the shared setup, so only load-more and reloadData
        // fetch pages.
        rec_result.setPullRefreshEnabled(false);
        categoryId = getActivity().getIntent().getStringExtra("categoryId");
        jdSalePrice = getActivity().getIntent().getStringExtra("jdSalePrice");
        tmSalePrice = getActivity().getIntent().getStringExtra("tmSalePrice");
        snSalePrice = getActivity().getIntent().getStringExtra("snSalePrice");
        latestPrice = getActivity().getIntent().getStringExtra("latestPrice");
        fromNewCommodity = getActivity().getIntent().getBooleanExtra("isFromNewCommodity", false);
        // A missing extra defaults to 1, the same fallback used when parsing the product type
        // elsewhere in these screens.
        productType = getActivity().getIntent().getIntExtra("productType", 1);

        if (productType == 2) {
            rec_result.setPullRefreshEnabled(false);
        }

        reloadData();
    }

    @Override
    public ActivityPresenter createPresenter() {
        return buildPresenter();
    }

    public ProductInventoryDetailPresenter buildPresenter() {
        return new ProductInventoryDetailPresenter((AppActivity) getActivity(), this);
    }

    /**
     * Always requests page 1 with the reset flag true, so the reply replaces detail and items.
     */
    public void reloadData() {
        items.clear();
        page = firstPage;
        ((ProductInventoryDetailPresenter) presenter).loadProductInventoryDetail(categoryId,
                productType,
                fromNewCommodity,
                page, true);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request, and the reply's lastPage then overwrites it.
        if (!noMore) {
            page++;
            ((ProductInventoryDetailPresenter) presenter).loadProductInventoryDetail(categoryId,
                    productType,
                    fromNewCommodity,
                    page, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 999 and 998 are handed to ImagePicker; results with any other code
        // are ignored.
        if (requestCode == 999
                || requestCode == 998) {
            ImagePicker.getInstance().onActivityResult(getActivity(), requestCode, resultCode, data, -1);
        }
    }
}
