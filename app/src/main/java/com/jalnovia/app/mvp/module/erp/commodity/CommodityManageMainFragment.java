/*
 * Drives a paged commodity list screen. Two type tabs (1 and 2) pick which listing the presenter
 * loads, and two shelf tabs pick whether the on-line or off-line products are shown; type 2 adds a
 * category filter chosen from a popup of tags. Pages from CommodityListPresenter arrive in
 * showCommodityPage, are appended to separate on-line and off-line lists, and the list matching
 * the shelf tab is copied into displayedProducts, which the adapter holds. RecvPresenter supplies
 * pending stock-in notices for a scrolling bulletin. Shelving actions go out through the presenter
 * and come back through showSuggestPrice, which either reloads or opens the price dialog.
 */
package com.jalnovia.app.mvp.module.erp.commodity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.view.IvTvIvTvLayout;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.DebouncedClickListener;
import com.app.jaf.util.ScreenUtils;
import com.app.jaf.view.bulletinView.BulletinView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.BulletinAdapter;
import com.jalnovia.app.mvp.adapter.CommodityManageAdapter;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryCommodityManageGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryCommodityManageNewGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryDeviceClassGsonBean;
import com.jalnovia.app.mvp.module.erp.inventory.InventoryDetailActivity;
import com.jalnovia.app.mvp.module.erp.inventory.InventoryRecordActivity;
import com.jalnovia.app.mvp.module.erp.stockin.StockInCache;
import com.jalnovia.app.mvp.module.erp.stockin.StockInMainActivity;
import com.jalnovia.app.mvp.module.erp.stockin.StockInRemindActivity;
import com.jalnovia.app.mvp.presenter.commodity.CommodityListContract;
import com.jalnovia.app.mvp.presenter.commodity.CommodityListPresenter;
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
 * 商品管理
 */

public class CommodityManageMainFragment extends MvpBaseFragment<CommodityListPresenter> implements CompoundButton.OnCheckedChangeListener,
        HeaderFooterAdapter.OnItemClickListener,XRecyclerView.LoadingListener,CommodityManageAdapter.ItemClickListener,CommodityListContract.View2,RecvContract.RecvView {

    @BindView(R.id.rb_left)
    RadioButton rb_left;

    @BindView(R.id.rb_right)
    RadioButton rb_right;

    @BindView(R.id.ly_bottom)
    IvTvIvTvLayout ly_bottom;


    @BindView(R.id.rec_result)
    XRecyclerView rec_result;

    @BindView(R.id.ly_filter)
    RelativeLayout ly_filter;

    @BindView(R.id.tv_filter)
    TextView tv_filter;

    @BindView(R.id.rb_sj)
    RadioButton rb_sj;

    @BindView(R.id.rb_xj)
    RadioButton rb_xj;

    // 新建商品
    @BindView(R.id.tv_new_goods)
    TextView tv_new_goods;

    @BindView(R.id.tv_add_goods)
    TextView tv_add_goods;

    @BindView(R.id.tv_query_goods)
    TextView tv_query_goods;

    @BindView(R.id.ly_top_tip)
    LinearLayout ly_top_tip;

    @BindView(R.id.bv_top_tip)
    BulletinView bv_top_tip;

    /**
     * Built in initViews over displayedProducts, so the screen updates by changing that list and
     * notifying this adapter.
     */
    private CommodityManageAdapter commodityAdapter;
    /**
     * Null until the first page arrives; the batch-edit button uses this to tell that nothing has
     * been loaded yet.
     */
    private QueryCommodityManageGsonBean queryResult;

    private BulletinAdapter bulletinAdapter;

    /**
     * Set by onDetailClick and read by showSuggestPrice to fill the price dialog, so that callback
     * relies on a detail click having come first.
     */
    private QueryCommodityManageGsonBean.QueryCommodityDetailBean selectedCommodity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commodity_manage_main;
    }

    @Override
    public void showTopTips(List<List<String>> tips) {
        // The bulletin is rebuilt from scratch on every call and keeps at most 10 notices; the
        // first element of each entry is used as the order number, so no entry may be empty.
        bulletinTexts.clear();

        if (tips != null && tips.size() > 0) {
            for (List<String> entry : tips) {
                bulletinTexts.add("订单号" + entry.get(0) + "尚未入库，请及时处理");
                if (bulletinTexts.size() >= 10) {
                    break;
                }
            }
        }

        // 有数据则显示结果
        if (bulletinTexts != null && bulletinTexts.size() > 0) {
            bulletinAdapter = new BulletinAdapter(getActivity(),bulletinTexts);
            bv_top_tip.setAdapter(bulletinAdapter);
            ly_top_tip.setVisibility(View.VISIBLE);
        } else {
            // A null or empty tips list hides the whole banner.
            ly_top_tip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        QueryCommodityManageGsonBean.QueryCommodityDetailBean bean = (QueryCommodityManageGsonBean.QueryCommodityDetailBean)item;
        // The second argument is the current type tab: 2 when rb_right is checked, otherwise 1.
        // The same expression is used wherever a reload is triggered.
        InventoryDetailActivity.startWithPrices(getActivity(), bean.getCategoryId(), rb_right.isChecked() ? 2 : 1,
                bean.getJdSalePrice(), bean.getTmSalePrice(), bean.getSnSalePrice(), bean.getLatestPrice());
    }

    @Override
    public void showCommodityPage(QueryCommodityManageGsonBean result, int pageNo, boolean noMore) {
        // Both the pull-down and load-more indicators are stopped for every response, including
        // one with pageNo -1, which otherwise changes nothing.
        rec_result.refreshComplete();
        rec_result.loadMoreComplete();
        if (pageNo != -1) {
            this.pageNo = pageNo;
            this.noMore = noMore;
            rec_result.setNoMore(noMore);
            // A first page (pageNo 0 or 1) replaces earlier results, and later pages append to
            // them; pages 1 then 2 leave the items of both pages in the lists.
            if (pageNo <= 1) {
                onLineProducts.clear();
                offLineProducts.clear();
            }
            // Holds only the latest page.
            queryResult = result;
            if (result.getOnLineProdList() != null) {
                onLineProducts.addAll(result.getOnLineProdList());
            }
            if (result.getOffLineProdList() != null) {
                offLineProducts.addAll(result.getOffLineProdList());
            }

            // Only the list matching the shelf tab reaches the adapter.
            refreshDisplayList();
        }
    }

    @Override
    public void showNewCommodityPage(QueryCommodityManageNewGsonBean result, int pageNo, boolean noMore) {
    }

    @Override
    public void onDetailClick(String shelfState, QueryCommodityManageGsonBean.QueryCommodityDetailBean querytCommodityDetailBean) {
        // Stored so that showSuggestPrice can build the price dialog from it.
        this.selectedCommodity = querytCommodityDetailBean;

        // Shelf state "1" starts a price edit with an empty price and isEdit true; any other state
        // asks the presenter to confirm shelving.
        if ("1".equals(shelfState)) {
            updateStock("1", querytCommodityDetailBean.getStockId(),
                    "",
                    querytCommodityDetailBean.getProductName(),
                    querytCommodityDetailBean.getProductType(),
                    querytCommodityDetailBean.getCategoryId(), true);

        } else {
            presenter.confirmShelve(querytCommodityDetailBean.getStockId(),querytCommodityDetailBean.getProductName(),
                    querytCommodityDetailBean.getProductType(), querytCommodityDetailBean.getCategoryId());
        }
    }

    private void updateStock(String shelfState, String prodCode, String productPrice, String prodName,
                             String productType, String categoryId, boolean isEdit) {
        presenter.updateShelfState(shelfState, prodCode, productPrice, prodName, productType, categoryId,isEdit);
    }

    @Override
    public void showSuggestPrice(String shelfState, String suggestedPrice, boolean isEdit) {
        // The price dialog opens only for shelf state "1" with isEdit. Every other combination
        // reloads the current type from the first page.
        if ("1".equals(shelfState)) {
            if (isEdit) {
                presenter.showPriceDialog(selectedCommodity.getStockId(), selectedCommodity.getProductName(),
                        selectedCommodity.getProductType(), selectedCommodity.getCategoryId(), suggestedPrice,
                        selectedCommodity.getJdSalePrice(),selectedCommodity.getTmSalePrice(),selectedCommodity.getSnSalePrice());
            } else {
                loadProducts(rb_right.isChecked() ? 2 : 1,true);
            }
        } else {
            loadProducts(rb_right.isChecked() ? 2 : 1,true);
        }
    }

    @Override
    public void showDeviceClasses(List<QueryDeviceClassGsonBean.DeviceClassResVOListBean> categories) {
        // A null or empty category list only shows a toast and leaves the filter untouched.
        if (categories == null || categories.size() == 0) {
            ToastHelper.getInstance().showLong("暂无可选类型");
        } else {
            deviceClasses.addAll(categories);
            // filterNames is offset by one from deviceClasses: index 0 is "全部" (all), and index i
            // names deviceClasses[i - 1]. With categories A and B, filterNames is [全部, A, B], and
            // filterIndex 2 selects B.
            filterNames.clear();
            filterNames.add("全部");
            for (QueryDeviceClassGsonBean.DeviceClassResVOListBean bean : categories) {
                filterNames.add(bean.getClassName());
            }
            // The selection goes back to "all" whenever categories arrive.
            filterIndex = 0;
            showFilterPopup(filterNames);
        }
    }

    @Override
    public void showRecvResult(boolean success) {

    }

    private List<String> bulletinTexts = new ArrayList<>();

    private List<QueryDeviceClassGsonBean.DeviceClassResVOListBean> deviceClasses = new ArrayList<>();
    private List<String> filterNames = new ArrayList<>();
    private int filterIndex = 0; // 0全部
    /**
     * Null whenever the popup is closed, because dismissFilterPopup clears it; each opening after
     * a dismissal therefore builds a new popup.
     */
    private PopupWindow popupWindow;
    private TagFlowLayout tagFlowLayout;
    private TagAdapter<String> tagAdapter;

    /**
     * Accumulated across pages for each shelf state; displayedProducts is a copy of one of them,
     * chosen by rb_sj.
     */
    private List<QueryCommodityManageGsonBean.QueryCommodityDetailBean> onLineProducts = new ArrayList<>();
    private List<QueryCommodityManageGsonBean.QueryCommodityDetailBean> offLineProducts = new ArrayList<>();
    private List<QueryCommodityManageGsonBean.QueryCommodityDetailBean> displayedProducts = new ArrayList<>();

    private RecvPresenter recvPresenter;
    /**
     * Called from onResume. The RecvPresenter is created once and reused, but the top tips are
     * reloaded on every resume. onDestroy detaches it, so onDestroy relies on onResume having run.
     */
    private void initPresenter() {
        if (recvPresenter == null) {
            recvPresenter = new RecvPresenter((AppActivity) getActivity(), this);
        }
        recvPresenter.loadTopTips();
    }

    @Override
    public void initViews() {
        ly_top_tip.setVisibility(View.GONE);
        ly_top_tip.setOnClickListener(clickListener);
        bv_top_tip.setOnClickListener(clickListener);
        CommodityHelper.setAllRefresh(false);

        bindListeners();

        // The adapter must exist before the initial tab is checked below, because checking it runs
        // onCheckedChanged, which clears the lists and notifies the adapter.
        this.commodityAdapter = new CommodityManageAdapter(getActivity(), displayedProducts);
        commodityAdapter.setListener(this);
        commodityAdapter.setOnItemClickListener(this);
        RecyclerViewHelper.setupRefreshableList((AppActivity) getActivity(), rec_result, commodityAdapter, this);

        // Listeners are already bound, so checking a type tab here triggers the first load through
        // onCheckedChanged. An intent extra "type" of 2 opens the second tab; any other value or a
        // missing extra opens the first.
        int type = getActivity().getIntent().getIntExtra("type", 1);
        if (type == 2) {
            rb_right.setChecked(true);
        } else {
            rb_left.setChecked(true);
        }
    }

    private void bindListeners() {
        rb_sj.setOnCheckedChangeListener(this);
        rb_xj.setOnCheckedChangeListener(this);
        rb_left.setOnCheckedChangeListener(this);
        rb_right.setOnCheckedChangeListener(this);
        tv_filter.setOnClickListener(clickListener);
        tv_new_goods.setOnClickListener(clickListener);
        tv_add_goods.setOnClickListener(clickListener);
        tv_query_goods.setOnClickListener(clickListener);

        ly_bottom.setOnClickListener(new IvTvIvTvLayout.OnSideClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
              // Batch edit opens only after a page has loaded and the shown list is non-empty; it
              // receives the displayed products and the current type tab.
              if (queryResult == null) {
                  ToastHelper.getInstance().showLong(getString(R.string.no_commodity_to_edit));
              } else if (displayedProducts.size() <= 0) {
                  ToastHelper.getInstance().showLong(getString(R.string.no_commodity_to_edit));
              }else{

                  BatchEditCommodityActivity.start((AppActivity) getActivity(),displayedProducts,rb_right.isChecked() ? 2 : 1);
              }

            }
        });
    }


    /**
     * Also resets pageNo to 1, so the request that loadProducts sends next starts from the first
     * page.
     */
    private void resetList() {
        displayedProducts.clear();
        onLineProducts.clear();
        offLineProducts.clear();
        commodityAdapter.notifyDataSetChanged();

        pageNo = 1;
    }

    /**
     * Copies from the local lists only, so switching shelf tabs never sends a request.
     */
    private void refreshDisplayList() {
        displayedProducts.clear();
        if (rb_sj.isChecked()) {
            displayedProducts.addAll(onLineProducts);
        } else {
            displayedProducts.addAll(offLineProducts);
        }
        commodityAdapter.notifyDataSetChanged();
    }

    @Override
    public CommodityListPresenter createPresenter() {
        return new CommodityListPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onRefresh() {
        // A pull-down refresh does not clear the lists itself; they are replaced when the page-1
        // response reaches showCommodityPage.
        pageNo = 1;
        loadProducts(rb_right.isChecked() ? 2 : 1,false);
    }

    @Override
    public void onLoadMore() {
        // pageNo is advanced before the request, and showCommodityPage then overwrites it with the
        // page number the presenter reports.
        if (!noMore) {
            pageNo++;
            loadProducts(rb_right.isChecked() ? 2 : 1,false);
        }
    }

    private final int firstPage = 1;
    private int pageNo = firstPage;
    private boolean noMore = false;
    /**
     * Type 1 hides the category filter and always loads without a class. Type 2 shows the filter
     * and sends the selected category's classId, or null for "all". Any other type leaves the
     * filter as it is and sends null. With needClear, the lists are emptied and pageNo is reset
     * before the request.
     */
    private void loadProducts(int type, boolean needClear) {
        String classId = null;

        if (type == 1) {
            ly_filter.setClickable(false);
            tv_filter.setVisibility(View.GONE);
        } else if (type == 2) {
            ly_filter.setClickable(true);
            tv_filter.setVisibility(View.VISIBLE);
            classId = (filterIndex == 0 ? null : deviceClasses.get(filterIndex - 1).getClassId());
        }

        if (needClear) {
            resetList();
        }

        presenter.loadCommodityPage(type, classId, pageNo, needClear);
    }

    /**
     * Shared by every clickable view here, including the popup background, and dispatched by view
     * id.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View view) {
            switch (view.getId()) {
                case R.id.bv_top_tip:
                    StockInRemindActivity.start(getActivity());
                    break;
                case R.id.ly_top_tip:
                    StockInRemindActivity.start(getActivity());
                    break;
                case R.id.tv_filter:
                    // If either cached list is empty, categories are requested first, and
                    // showDeviceClasses opens the popup when they arrive; otherwise the cached
                    // names are shown directly.
                    if(deviceClasses.size() == 0 ||filterNames.size() == 0){
                        presenter.loadDeviceClasses();
                    }else{
                    showFilterPopup(filterNames);
                    }
                    break;
                case R.id.tv_new_goods:
                    AddCommodityActivity.start(getActivity());
                    break;
                case R.id.tv_add_goods:
                    StockInMainActivity.start(getActivity());
                    break;
                case R.id.tv_query_goods:
                    InventoryRecordActivity.start(getActivity());
                    break;
                case R.id.v_popup_bg:
                    dismissFilterPopup();
                    break;
            }
        }
    };

    private void showFilterPopup(List<String> data) {
        if (popupWindow == null) {
            View popupWindowView = getActivity().getLayoutInflater().inflate(R.layout.popup_commodity_filter, new LinearLayout(getActivity()), false);
            popupWindowView.findViewById(R.id.v_popup_bg).setOnClickListener(clickListener);

            final LayoutInflater inflater = getActivity().getLayoutInflater();

            final int screenWidth = ScreenUtils.getScreenWidth(getActivity());
            final int paddingHor = ScreenUtils.dpToPx(getActivity(), 2.0F);

            tagFlowLayout = (TagFlowLayout) popupWindowView.findViewById(R.id.tfl_filter);
            tagAdapter = new TagAdapter<String>(data) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    return createTagView(parent, position, s);
                }

                public View createTagView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) inflater.inflate(R.layout.item_filter_tag, tagFlowLayout, false);

                    // 每行4个标签，平分屏幕宽度
                    ViewGroup.LayoutParams params = tv.getLayoutParams();
                    // Four tags share each row. Four times each tag's horizontal padding plus the
                    // 2dp gap on both sides is taken off the screen width, and the rest is split
                    // four ways. With a 1080px screen, 20px padding per side and 2dp equal to 6px,
                    // each tag is (1080 - (40 + 12) * 4) / 4 = 218px wide.
                    int itemWidth = screenWidth - ((tv.getPaddingLeft() + tv.getPaddingRight() + paddingHor * 2) * 4);
                    params.width = itemWidth / 4;
                    tv.setLayoutParams(params);

                    tv.setText(s);
                    return tv;
                }
            };
            tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    // Each selected position becomes the filter, closes the popup and reloads from
                    // page 1 with the new class.
                    for (int i : selectPosSet) {
                        filterIndex = i;
                        tv_filter.setText(filterNames.get(i));
                        dismissFilterPopup();
                        loadProducts(rb_right.isChecked() ? 2 : 1,true);
                    }
                }
            });
            tagFlowLayout.setAdapter(tagAdapter);

            // Preselects the current filter so that the popup reopens on the active choice.
            tagAdapter.setSelectedList(filterIndex);


            // The popup is full-size and focusable, and the transparent background is set together
            // with outside-touchable so that taps outside can close it.
            popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setAnimationStyle(R.style.popup_window_anim);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(ly_filter);

            // However the popup closes, the arrow turns back to down and the reference is cleared.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tv_filter.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_down,0);
                    dismissFilterPopup();
                }
            });
        } else {
            // Reached only while the popup was never dismissed through dismissFilterPopup; it is
            // then shown again under tv_filter rather than ly_filter.
            popupWindow.showAsDropDown(tv_filter);
        }
        // The up arrow marks the popup as open, and the dismiss listener restores the down arrow.
        tv_filter.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_up,0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result for request code 100 reloads the current type from the first page.
        if(resultCode == Activity.RESULT_OK && requestCode == 100) {
            loadProducts(rb_right.isChecked() ? 2 : 1,true);
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The type tabs reload from the server, while the shelf tabs only switch which local list
        // is shown. Unchecks are ignored, so each tap acts once, on the tab being checked.
        switch (buttonView.getId()) {
            case R.id.rb_left:
                if (isChecked) {
                    loadProducts(1,true);
                } else {
                    // 不需要响应
                }
                break;
            case R.id.rb_right:
                if (isChecked) {
                    loadProducts(2,true);
                } else {
                    // 不需要响应
                }

                break;
            case R.id.rb_sj://在售
                if (isChecked) {
                    ly_bottom.setVisibility(View.VISIBLE); //显示底部
                    // The two shelf tabs uncheck each other by hand. That uncheck re-enters this
                    // method with isChecked false, which is ignored.
                    rb_xj.setChecked(false); // 取消另一个选择

                        commodityAdapter.setType("0"); // 设置adapter类型
                        refreshDisplayList();
                } else {
                    // 不需要响应
                }
                break;
            case R.id.rb_xj:// 下架
                 if (isChecked) {
                     ly_bottom.setVisibility(View.GONE); // 隐藏底部
                     rb_sj.setChecked(false); // 取消另一个选择
                     commodityAdapter.setType("1");
                     refreshDisplayList();
                } else {
                    // 不需要响应
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the popup so that it does not outlive the fragment.
        dismissFilterPopup();
        recvPresenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        initPresenter();
        // Either flag triggers a full reload. Because of ||, consumeRefresh is not called when
        // tryTakeSlot already returned true.
        if(StockInCache.tryTakeSlot(2)
                || CommodityHelper.consumeRefresh(0)){
            loadProducts(rb_right.isChecked() ? 2 : 1,true);
        }
    }

    private void dismissFilterPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
