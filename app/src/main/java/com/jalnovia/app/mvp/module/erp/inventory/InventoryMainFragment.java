/*
 * Shows the stock list in two modes, type 1 from rb_left and type 2 from rb_right, paging it
 * through an XRecyclerView and a ProductInventoryPresenter. A device-class filter popup is offered
 * only in type 2. Every reload goes through loadInventory, which reads the checked tab, the search
 * key and the filter index and asks the presenter for one page. The presenter answers in
 * showProductInventory, which replaces the rows on page one and appends them otherwise. A separate
 * RecvPresenter, created on the first resume, feeds a rotating banner of orders not yet stocked
 * in. The records list is shared with InventoryAdapter, so it is changed in place and followed by
 * notifyDataSetChanged.
 */
package com.jalnovia.app.mvp.module.erp.inventory;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.view.IvTvIvTvLayout;
import app.framework.base.viewholder.SearchBarHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.DebouncedClickListener;
import com.app.jaf.util.ScreenUtils;
import com.app.jaf.view.bulletinView.BulletinView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.BulletinAdapter;
import com.jalnovia.app.mvp.adapter.InventoryAdapter;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryDeviceClassGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryProductInventoryGsonBean;
import com.jalnovia.app.mvp.module.base.BaseSearchActivity;
import com.jalnovia.app.mvp.module.erp.stockin.StockInCache;
import com.jalnovia.app.mvp.module.erp.stockin.StockInMainActivity;
import com.jalnovia.app.mvp.module.erp.stockin.StockInRemindActivity;
import com.jalnovia.app.mvp.presenter.inventory.ProductInventoryContract;
import com.jalnovia.app.mvp.presenter.inventory.ProductInventoryPresenter;
import com.jalnovia.app.mvp.presenter.inventory.RecvContract;
import com.jalnovia.app.mvp.presenter.inventory.RecvPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 库存主页Fragment
 */
public class InventoryMainFragment extends MvpBaseFragment
        implements CompoundButton.OnCheckedChangeListener,
        HeaderFooterAdapter.OnItemClickListener,
        XRecyclerView.LoadingListener, ProductInventoryContract.ProductInventoryView, RecvContract.RecvView {

    /**
     * Tab pair: rb_left selects type 1 and rb_right type 2, and every load takes the type from
     * rb_right.isChecked().
     */
    @BindView(R.id.a67) RadioButton rb_left;
    @BindView(R.id.a68) RadioButton rb_right;

    @BindView(R.id.jv) IvTvIvTvLayout ly_bottom;
    @BindView(R.id.hr) XRecyclerView rec_result;

    @BindView(R.id.aok) View view_search_bar;
    @BindView(R.id.na) RelativeLayout ly_filter;
    @BindView(R.id.nb) TextView tv_filter;

    @BindView(R.id.a62) LinearLayout ly_top_tip;
    @BindView(R.id.a63) BulletinView bv_top_tip;

    private InventoryAdapter inventoryAdapter;

    private PopupWindow filterPopup;
    /**
     * Classes from the presenter. deviceClassNames mirrors this list shifted by one, with entry 0
     * meaning all classes, so name index n matches class index n-1.
     */
    private List<QueryDeviceClassGsonBean.DeviceClassResVOListBean> deviceClasses = new ArrayList<>();
    private List<String> deviceClassNames = new ArrayList<>();
    private TagFlowLayout filterFlowLayout;
    private TagAdapter<String> filterAdapter;
    private int selectedFilterIndex = 0; // 筛选类型选择项

    private RecvPresenter recvPresenter;

    private List<String> topTipTexts = new ArrayList<>();
    private BulletinAdapter bulletinAdapter;

    /**
     * Handed by reference to InventoryAdapter, so it is never replaced, only cleared and refilled.
     */
    private List<QueryProductInventoryGsonBean.QueryInventoryDetailListBean> records = new ArrayList<>();
    private final int firstPage = 1;
    private int page = firstPage;
    /**
     * Starts true, so onLoadMore does nothing until a response reports more pages.
     */
    private boolean noMore = true;

    private String searchKey;

    @Override
    protected int getLayoutId() {
        return R.layout.jj;
    }

    /**
     * Opens the detail screen for the tapped row's category and passes the same 1 or 2 type as the
     * active tab.
     */
    @Override
    public void onItemClick(View view, Object data, int position) {
        QueryProductInventoryGsonBean.QueryInventoryDetailListBean inventory = (QueryProductInventoryGsonBean.QueryInventoryDetailListBean) data;
        InventoryDetailActivity.startFromNewCommodity(getActivity(), inventory.getCategoryId(), rb_right.isChecked() ? 2 : 1);
    }

    /**
     * Presenter callback after loadDeviceClasses. It rebuilds the names with the all-classes entry
     * first, resets the choice to that entry and opens the popup. A null or empty result only
     * shows a toast.
     */
    @Override
    public void showDeviceClasses(List<QueryDeviceClassGsonBean.DeviceClassResVOListBean> classes) {
        if (classes != null && classes.size() > 0) {
            deviceClasses.addAll(classes);

            deviceClassNames.clear();
            deviceClassNames.add("全部");
            for (QueryDeviceClassGsonBean.DeviceClassResVOListBean clazz : classes) {
                deviceClassNames.add(clazz.getClassName());
            }
            selectedFilterIndex = 0;

            showFilterPopup(deviceClassNames);
        } else {
            ToastHelper.getInstance().showLong("暂无可选类型");
        }
    }

    /**
     * Presenter callback for one page. Both spinners are stopped first, so a request that returns
     * -1 still ends the refresh or load-more animation.
     */
    @Override
    public void showProductInventory(List<QueryProductInventoryGsonBean.QueryInventoryDetailListBean> productInventories, int page, boolean noMore) {
        rec_result.refreshComplete();
        rec_result.loadMoreComplete();

        // A page of -1 keeps the current page, paging flag and rows unchanged.
        if (page == -1) {
            return;
        }
        this.page = page;
        this.noMore = noMore;
        rec_result.setNoMore(noMore);

        // Page one replaces the list, which covers pull-to-refresh because it does not clear rows
        // up front. Later pages append.
        if (page == firstPage) {
            records.clear();
        }

        if (productInventories != null && productInventories.size() > 0) {
            records.addAll(productInventories);
        }

        inventoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRecvResult(boolean isSuccess) {
    }

    /**
     * The adapter must exist before the initial tab is checked, because checking a tab that was
     * not yet checked fires onCheckedChanged, and that path calls resetPaging.
     */
    @Override
    public void initViews() {
        ly_top_tip.setVisibility(View.GONE);

        (new SearchBarHolder(view_search_bar).getText()).setText(R.string.a5m);
        view_search_bar.setOnClickListener(clickListener);

        rb_left.setOnCheckedChangeListener(this);
        rb_right.setOnCheckedChangeListener(this);

        ly_top_tip.setOnClickListener(clickListener);
        bv_top_tip.setOnClickListener(clickListener);

        ly_filter.setOnClickListener(clickListener);

        ly_bottom.setOnClickListener(
                new IvTvIvTvLayout.OnSideClickListener() {
                    @Override
                    public void onLeftClick() {
                        InventoryRecordActivity.start(getActivity());
                    }

                    @Override
                    public void onRightClick() {
                        StockInMainActivity.start(getActivity());
                    }
                });

        inventoryAdapter = new InventoryAdapter(getActivity(), records);
        inventoryAdapter.setOnItemClickListener(this);
        RecyclerViewHelper.setupRefreshableList((AppActivity) getActivity(), rec_result, inventoryAdapter, this);

        // The host activity's "type" extra picks the starting tab: 2 opens rb_right, while any
        // other value or a missing extra opens rb_left.
        int type = getActivity().getIntent().getIntExtra("type", 1);
        if (type == 2) {
            rb_right.setChecked(true);
        } else {
            rb_left.setChecked(true);
        }
    }

    /**
     * One debounced listener serves the tip banner, the search bar, the filter button and the
     * popup's close view, telling them apart by view id.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.a62:
                case R.id.a63:
                    StockInRemindActivity.start(getActivity());
                    break;

                // Request code 1001 is matched in onActivityResult to pick up the entered key.
                case R.id.aok:
                    BaseSearchActivity.startSearch(InventoryMainFragment.this,
                            searchKey, "KEY_SEARCH_HISTORY_ALL", 1001);
                    break;

                // Class names are fetched on the first tap. Once both lists are filled, the popup
                // is built from them without another request.
                case R.id.na:
                    if (deviceClasses.size() == 0 || deviceClassNames.size() == 0) {
                        ((ProductInventoryPresenter) presenter).loadDeviceClasses();
                    } else {
                        showFilterPopup(deviceClassNames);
                    }
                    break;

                case R.id.azm:
                    dismissFilterPopup();
                    break;
            }
        }
    };

    /**
     * RecvPresenter callback. The first element of each inner list is used as an order number in a
     * reminder that the order has not been stocked in, and at most 10 reminders are kept. With no
     * reminders the banner is hidden; otherwise a new BulletinAdapter is installed.
     */
    @Override
    public void showTopTips(List<List<String>> recvs) {
        topTipTexts.clear();

        if (recvs != null && recvs.size() > 0) {
            for (List<String> recv : recvs) {
                topTipTexts.add("订单号" + recv.get(0) + "尚未入库，请及时处理");

                if (topTipTexts.size() >= 10) {
                    break;
                }
            }
        }

        if (topTipTexts != null && topTipTexts.size() > 0) {
            bulletinAdapter = new BulletinAdapter(getActivity(), topTipTexts);
            bv_top_tip.setAdapter(bulletinAdapter);
            ly_top_tip.setVisibility(View.VISIBLE);
        } else {
            ly_top_tip.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新消息提醒
     */
    private void refreshTopTips() {
        // Created on first use and reused on later resumes.
        if (recvPresenter == null) {
            recvPresenter = new RecvPresenter((AppActivity) getActivity(), this);

        }

        recvPresenter.loadTopTips();
    }

    /**
     * The base class keeps this as presenter, which loadInventory and the click listener cast back
     * to ProductInventoryPresenter.
     */
    @Override
    public ActivityPresenter createPresenter() {
        return createProductInventoryPresenter();
    }

    public ProductInventoryPresenter createProductInventoryPresenter() {
        return new ProductInventoryPresenter((AppActivity) getActivity(), this);
    }

    /**
     * Resets the page but passes resetPage as false, so the rows stay visible until page one
     * arrives and showProductInventory clears them.
     */
    @Override
    public void onRefresh() {
        page = firstPage;
        loadInventory(rb_right.isChecked() ? 2 : 1, false);
    }

    /**
     * Asks for the next page only while the last response reported more. The page number is raised
     * before the call and then overwritten by the page the presenter returns.
     */
    @Override
    public void onLoadMore() {
        if (!noMore) {
            page++;

            loadInventory(rb_right.isChecked() ? 2 : 1, false);
        }
    }

    /**
     * A search result (request 1001 with RESULT_OK) stores the new key and reloads the current tab
     * from page one. A cancelled search changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            searchKey = BaseSearchActivity.getSearchKey(data);

            loadInventory(rb_right.isChecked() ? 2 : 1, true);
        }
    }

    /**
     * Both the newly unchecked and the newly checked button call this, and only the checked one
     * loads. The search key is cleared first, so a tab switch starts without a text filter.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        searchKey = "";
        switch (compoundButton.getId()) {
            case R.id.a67:
                if (checked) {
                    loadInventory(1, true);
                }
                break;

            case R.id.a68:
                if (checked) {
                    loadInventory(2, true);
                }
                break;
        }
    }

    /**
     * Type 1 hides the filter button and never sends a class. Type 2 shows the button and sends
     * the chosen class id, or null for the all-classes entry at index 0. For example, index 3
     * sends deviceClasses.get(2).getClassId().
     */
    private void loadInventory(int type, boolean resetPage) {
        String deviceClass = null;
        if (type == 1) {
            ly_filter.setVisibility(View.GONE);
        } else if (type == 2) {
            ly_filter.setVisibility(View.VISIBLE);

            if (selectedFilterIndex != 0) {
                deviceClass = deviceClasses.get(selectedFilterIndex - 1).getClassId();
            }
        }

        // resetPage empties the list at once and restarts from page one. The flag is also passed
        // on to the presenter.
        if (resetPage) {
            resetPaging();
        }

        ((ProductInventoryPresenter) presenter).loadProductInventory(type, searchKey, deviceClass, page, resetPage);
    }

    private void resetPaging() {
        records.clear();
        inventoryAdapter.notifyDataSetChanged();

        page = firstPage;
    }

    /**
     * Builds the popup when no instance exists, which is also the case after a dismiss clears it,
     * and otherwise shows the existing one again. Either way the filter arrow switches to the open
     * drawable.
     */
    private void showFilterPopup(List<String> names) {
        if (filterPopup == null) {
            View layout = getActivity().getLayoutInflater().inflate(R.layout.mx, new LinearLayout(getActivity()), false);
            layout.findViewById(R.id.azm).setOnClickListener(clickListener);
            final LayoutInflater inflater = getActivity().getLayoutInflater();

            int screenWidth = ScreenUtils.getScreenWidth(getActivity());
            int padding = ScreenUtils.dpToPx(getActivity(), 2.0F) * 2;
            filterFlowLayout = (TagFlowLayout) layout.findViewById(R.id.awg);
            filterAdapter = new TagAdapter<String>(names) {
                private View createTagView(FlowLayout parent, int position, String name) {
                    TextView mTxtValue = (TextView) inflater.inflate(R.layout.t8, filterFlowLayout, false);
                    ViewGroup.LayoutParams lp = mTxtValue.getLayoutParams();
                    // Sizes each tag so four fit across the screen. For example, with a 1080 px
                    // screen, padding 12 and 20 px text padding on each side: (1080 - (12 + 40) *
                    // 4) / 4 = 218 px.
                    lp.width = (screenWidth - (padding + mTxtValue.getPaddingLeft() + mTxtValue.getPaddingRight()) * 4) / 4;
                    mTxtValue.setLayoutParams(lp);
                    mTxtValue.setText(name);

                    return mTxtValue;
                }

                @Override
                public View getView(FlowLayout parent, int position, String name) {
                    return createTagView(parent, position, name);
                }
            };
            // Tapping a tag stores its index, shows its name on the filter button, closes the
            // popup and reloads from page one, so the list matches the visible label.
            filterFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectedSet) {
                    for (int index: selectedSet) {
                        selectedFilterIndex = index;

                        tv_filter.setText(deviceClassNames.get(selectedFilterIndex));
                        dismissFilterPopup();

                        loadInventory(rb_right.isChecked() ? 2 : 1, true);
                    }
                }
            });
            filterFlowLayout.setAdapter(filterAdapter);
            // Highlights the current choice each time the popup is built.
            filterAdapter.setSelectedList(selectedFilterIndex);

            // Full screen and focusable, with a transparent background so that outside touches can
            // dismiss it.
            filterPopup = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            filterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            filterPopup.setAnimationStyle(R.style.pp);
            filterPopup.setOutsideTouchable(true);
            filterPopup.showAsDropDown(tv_filter);
            filterPopup.setOnDismissListener(
                    new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Restores the closed arrow. The dismiss that follows clears the
                            // reference, so the next showFilterPopup builds a fresh popup with the
                            // current names and selection.
                            tv_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.a0h, 0);

                            dismissFilterPopup();
                        }
                    });
        } else {
            filterPopup.showAsDropDown(tv_filter);
        }

        tv_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.a0i, 0);
    }

    /**
     * Does nothing when no popup exists, so the close view, the dismiss listener and onDestroy can
     * all call it.
     */
    private void dismissFilterPopup() {
    if (filterPopup != null) {
        filterPopup.dismiss();
        filterPopup = null;
    }
}

    /**
     * Closes any open popup so its window does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        dismissFilterPopup();
    }

    /**
     * Each resume refreshes the stock-in reminders. The list itself is reloaded from page one only
     * when StockInCache.tryTakeSlot(0) returns true.
     */
    @Override
    public void onResume() {
        super.onResume();

        refreshTopTips();
        if (StockInCache.tryTakeSlot(0)) {
            loadInventory(rb_right.isChecked() ? 2 : 1, true);
        }
    }
}
