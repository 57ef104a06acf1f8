/*
 * Drives a sales home screen: an ad banner, a scrolling bulletin of notices, a grid of sales
 * entries filtered by permission tokens, a two-page pager of order counts and points with a daily
 * sign-in, a chart drawn in a local web page, and an online-status icon. HomePresenter comes from
 * the MVP base through createPresenter. The online-check, order-URL and two switch presenters are
 * built in onCreate and must exist before initViews runs. initViews builds the views and starts
 * the first loads, and the presenters answer through the show* callbacks, which write into the
 * inflated page views and refresh the pager. onResume reloads the statistics once a current store
 * is known, and EventBus events on the main thread trigger chart loads, store reloads and
 * online-status changes.
 */
package com.jalnovia.app.mvp.module.main.sale;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.bean.ShareBean;
import app.framework.base.bean2.CountBadge;
import app.framework.base.bean2.ItemWrapper;
import app.framework.base.bean2.Size;
import app.framework.base.net.ServerConfig;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.EnumLookup;
import app.framework.base.util.PreferenceStore;
import app.framework.base.viewholder.ImageProgressTextHolder;
import app.framework.base.viewholder.ImageTextHolder;
import app.framework.base.webview.WebH5Fragment;
import app.framework.base.webview.WebViewForH5;
import app.framework.base.webview.WebViewLauncher;
import app.framework.main.view.PopupHelper;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.image.BannerImageLoader;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.DateUtils;
import com.app.jaf.util.DebouncedClickListener;
import com.app.jaf.util.DebouncedRecycleClickListener;
import com.app.jaf.view.bannerview.BannerView;
import com.app.jaf.view.bulletinView.BulletinAdapterBase;
import com.app.jaf.view.bulletinView.BulletinView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.TextItemAdapter;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.module.jifen.SignInDialog;
import com.jalnovia.app.mvp.prefs.StoreCache;
import com.jalnovia.app.mvp.prefs.TokenManager;
import com.jalnovia.app.mvp.prefs.UserSession;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlContract;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlPresenter;
import com.jalnovia.app.mvp.presenter.home.HomeContract;
import com.jalnovia.app.mvp.presenter.home.HomePresenter;
import com.jalnovia.app.mvp.presenter.login2.OnlineCheckContract;
import com.jalnovia.app.mvp.presenter.login2.OnlineCheckPresenter;
import com.jalnovia.app.mvp.presenter.config.SwitchContract;
import com.jalnovia.app.mvp.presenter.config.SwitchPresenter;
import com.jalnovia.app.mvp.util.AirRechargeTokenHelper;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.jalnovia.app.mvp.model.bean.gsonbean.CurrentStoreGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.NoticeBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.mainview.QueryGoodsStatisticsGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.mainview.QueryOrderCountGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.GetOrdersUrlGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.web.ViewMonthRecordBean;
import com.jalnovia.app.mvp.module.broadband.BroadbandActivity;
import com.jalnovia.app.mvp.module.digitalhome.DigitalHomeActivity;
import com.jalnovia.app.mvp.module.groupdiscount.GroupDiscountAcitvity;
import com.jalnovia.app.mvp.module.jifen.JiFenTaskAndActivity;
import com.jalnovia.app.mvp.module.opencard.OpenCardActivity;
import com.jalnovia.app.mvp.module.opencard.comeback.ComebackMainActivity;
import com.jalnovia.app.mvp.module.provincialbusiness.ProvincialBusinessActivity;
import com.jalnovia.app.mvp.module.selfphone.SelfPhoneHomeActivity;
import com.jalnovia.app.mvp.module.sensebusiness.SenseBusinessActivity;
import com.jalnovia.app.mvp.module.yearpackage.YearPackageActivity;
import com.crm.wdsoft.activity.GridPacKageActivity;
import com.crm.wdsoft.activity.buyingmobile.SelectPhoneActivity;
import com.crm.wdsoft.activity.sale.SaleSearchTypeActivity;
import com.google.gson.Gson;
import com.taltavik.agent.android.instrumentation.GsonInstrumentation;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements five view contracts so each presenter can call back into this one fragment; two of
 * them are both named SwitchView, so the o2o one has to be written with its full package name.
 */
public class MainSaleContentFragment extends MvpBaseFragment<HomePresenter>
        implements SwitchContract.SwitchView, OnlineCheckContract.OnlineCheckView, HomeContract.View2,
        com.jalnovia.app.mvp.presenter.o2o.SwitchContract.SwitchView, OrderUrlContract.OrderUrlView {

    @BindView(R.id.o8)
    BannerView banner;
    @BindView(R.id.nh)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.o9)
    BulletinView bulletinView;
    /**
     * Grid of sale entries, set up four per row by loadGridItems.
     */
    @BindView(R.id.aqc)
    XRecyclerView gridView;
    /**
     * mark1 and mark2 are the pager's indicator images; their order in pageIndicators matches the
     * page order in pages.
     */
    @BindView(R.id.ba1)
    ImageView mark1;
    @BindView(R.id.ba2)
    ImageView mark2;
    /**
     * Button that showNotices wires to open the announcement list.
     */
    @BindView(R.id.gx)
    Button maskView;
    @BindView(R.id.dj)
    LinearLayout nav;
    @BindView(R.id.o6)
    RelativeLayout notice_line;
    /**
     * Hidden in initViews; shown by showSwitchState(true) and filled with a count by showO2oTips.
     */
    @BindView(R.id.ap6)
    View o2o_tips;
    /**
     * Online-status icon, hidden in initViews until showSwitchState(true); its image and popup
     * change with showOnlineStatus and pushOnlineEvent.
     */
    @BindView(R.id.b2t)
    ImageView onLineView;
    @BindView(R.id.b2q)
    View statisticalView;
    @BindView(R.id.di)
    TextView tv_nav;
    @BindView(R.id.ba0)
    ViewPager viewPager;
    /**
     * Name and detail pairs shown by the bulletin, rebuilt on every showNotices call and never
     * empty after it, because a placeholder is added when there are no notices.
     */
    private List<String[]> bulletinItems;
    /**
     * Null until showCurrentStore reads the cache; while it stays null, loadStatistics requests
     * nothing.
     */
    private CurrentStoreGsonBean currentStore;
    private View firstPageView;
    /**
     * Entries for the grid, appended only by addGridItem; loadGridItems hands this same list to
     * the adapter.
     */
    private List<QueryParam> gridItems = new ArrayList<>();
    private OnlineCheckPresenter homePresenter;
    /**
     * Indicator images parallel to pages: index 0 is mark1 for secondPageView, index 1 is mark2
     * for firstPageView.
     */
    private List<View> pageIndicators = new ArrayList();
    private StatisticsPagerAdapter pagerAdapter;
    /**
     * Views the pager shows, in display order; the adapter hands out these same instances each
     * time, so text set on them survives the pages being removed and re-added.
     */
    private List<View> pages = new ArrayList();
    /**
     * Latest point total held back while signInView shows the sign-in prompt or the signed-in
     * label; written back when the sign-in dialog closes or a 301 result arrives. Starts empty.
     */
    private String pointTotal = "";
    /**
     * The b_q text view of secondPageView, used both for the point total and as the sign-in
     * button.
     */
    private TextView signInView;
    private View secondPageView;
    private com.jalnovia.app.mvp.presenter.o2o.SwitchPresenter sidePresenter;
    private SwitchPresenter storePresenter;
    /**
     * Set by the listener passed in initStatisticsView once the H5 fragment supplies its web view;
     * showChart writes into it.
     */
    private WebViewForH5 webView;
    private OrderUrlPresenter actionPresenter;
    /**
     * Popup anchored to onLineView that carries the online message; null before any online result
     * and after event 14, and while it is null onPopupClick does nothing.
     */
    private PopupHelper onlinePopup = null;


    /**
     * Turns each String[] entry into one bulletin row: index 0 goes to the first text view and
     * index 1 to the second, both kept to a single line.
     */
    private class BulletinAdapter
            extends BulletinAdapterBase<String[]> {
        public BulletinAdapter(Context context, List<String[]> list) {
            super(context, list);
        }

        @Override
        public View getItemView(int position) {
            View view = inflateView(R.layout.ow);
            TextView nameText = (TextView) view.findViewById(R.id.b46);
            TextView detailText = (TextView) view.findViewById(R.id.b47);
            // Entries come from showNotices, which always fills both slots, so index 1 is present.
            String[] entry = dataList.get(position);
            nameText.setSingleLine(true);
            nameText.setText(entry[0]);
            detailText.setSingleLine(true);
            detailText.setText(entry[1]);
            return view;
        }
    }


    /**
     * Moves the highlight between the two indicator images as pages change.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Starts at 0 because the pager opens on its first page.
         */
        private int selectedPage = 0;
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        @Override
        public void onPageSelected(int position) {
            ((ImageView) pageIndicators.get(selectedPage)).setImageResource(R.drawable.tw);
            ((ImageView) pageIndicators.get(position)).setImageResource(R.drawable.tx);
            // Remembered so the next selection resets exactly the previously highlighted
            // indicator; e.g. moving from page 0 to page 1 sets mark1 back to tw and mark2 to tx.
            selectedPage = position;
        }
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }


    /**
     * Serves the prebuilt views in pages and forces the pager to rebind them after each data
     * change.
     */
    private class StatisticsPagerAdapter extends PagerAdapter {
        /**
         * How many upcoming getItemPosition calls should still answer POSITION_NONE.
         */
        private int pendingRefreshCount = 0;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored view itself; the view also serves as the page key, which
            // isViewFromObject relies on.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public int getItemPosition(Object object) {
            int position;
            // After notifyDataSetChanged, the next getCount() calls return POSITION_NONE so the
            // pager removes and re-adds every page; with two pages, calls one and two get
            // POSITION_NONE and the third falls back to the default, which keeps pages in place
            // without redrawing them.
            if (pendingRefreshCount > 0) {
                --pendingRefreshCount;
                position = POSITION_NONE;
            } else {
                position = super.getItemPosition(object);
            }
            return position;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void notifyDataSetChanged() {
            // Set before super so the pager's following position queries see the count;
            // showGoodsStatistics, showOrderCount and showGoodsStatisticsDetail call this after
            // they change page text.
            pendingRefreshCount = getCount();
            super.notifyDataSetChanged();
        }
    }

    /**
     * Dispatches a grid tap by comparing the item's name with the same string resources
     * loadGridItems used as titles, so a title and its branch must stay on the same resource.
     */
    private DebouncedRecycleClickListener gridItemClickListener = new DebouncedRecycleClickListener() {
        @Override
        protected void onItemDebouncedClick(View view, Object item, int position) {
            QueryParam queryParam = (QueryParam) item;
            if (queryParam.getName().equals(getString(R.string.wq))) {
                SaleSearchTypeActivity.start(getActivity(), 0);
            } else if (queryParam.getName().equals(getString(R.string.wm))) {
                // The current time in milliseconds, as a string, goes into the customer search
                // URL.
                WebViewLauncher.openUrlWithTitle(getActivity(), ApiUrls.customerSearchUrl("" + new Date().getTime()), getString(R.string.wm));
            } else if (queryParam.getName().equals(getString(R.string.wf))) {
                WebViewLauncher.openUrlWithTitle(getActivity(), ApiUrls.extraFeatureUrl(), getString(R.string.wf));
            } else if (queryParam.getName().equals(getString(R.string.ws))) {
                SelectPhoneActivity.launch(getActivity());
            } else if (queryParam.getName().equals(getString(R.string.wo))) {
                SelfPhoneHomeActivity.start(getActivity());
            } else if (queryParam.getName().equals(getString(R.string.wk))) {
                GridPacKageActivity.start(getActivity());
            } else if (queryParam.getName().equals(getString(R.string.wi))) {
                OpenCardActivity.launch(getActivity());
            } else if (queryParam.getName().equals(getString(R.string.wr))) {
                SenseBusinessActivity.start(getActivity());
            } else if (queryParam.getName().equals(getString(R.string.w9))) {
                BroadbandActivity.start(getActivity());
            } else {
                // Below, the w8, zl, wt and wb tests are separate if statements, and the ww test
                // heads an else-if chain whose final else runs the wu, wg and wh tests; a name
                // matching none of that chain's tests reaches the final else.
                if (queryParam.getName().equals(getString(R.string.w8))) {
                    // Air recharge first fetches a token through the helper, which needs the host
                    // activity to be an AppActivity.
                    new AirRechargeTokenHelper((AppActivity) getActivity()).fetchToken();
                }if (queryParam.getName().equals(getString(R.string.zl))) {
                    ComebackMainActivity.start(getActivity());
                }if (queryParam.getName().equals(getString(R.string.wt))) {
                    WebViewLauncher.openUrlWithTitle(getActivity(), ServerConfig.buildUrl("/coupon/couponValidation.jsps"), getString(R.string.wt));
                }if (queryParam.getName().equals(getString(R.string.wb))) {
                    WebViewLauncher.openUrlWithTitle(getActivity(), ServerConfig.buildUrl("/mobileapp/registRecord/index.jsps"), null);
                }if (queryParam.getName().equals(getString(R.string.ww))) {
                    actionPresenter.openOrderUrl(9, null);
                } else if (queryParam.getName().equals(getString(R.string.w_))) {
                    // The share bean is filled with fixed text and target "0" and handed on with
                    // type 16 and the item title.
                    ShareBean shareBean = new ShareBean();
                    shareBean.setContent("线上选号专属特惠").setLinkUrl("足不出户，线上选靓号，方便更实惠！").setTarget("0");
                    actionPresenter.openOrderUrlWithShare(16, getString(R.string.w_), shareBean);
                } else if (queryParam.getName().equals(getString(R.string.we))) {
                    actionPresenter.openOrderUrl(23, null);
                } else if (queryParam.getName().equals(getString(R.string.wn))) {
                    ProvincialBusinessActivity.launch(getActivity());
                } else if (queryParam.getName().equals(getString(R.string.wc))) {
                    DigitalHomeActivity.start(getActivity());
                } else {
                    if (queryParam.getName().equals(getString(R.string.wu))) {
                        YearPackageActivity.start(getActivity());
                    }
                    if (queryParam.getName().equals(getString(R.string.wg))) {
                        GroupDiscountAcitvity.start(getActivity());
                    }
                    if (queryParam.getName().equals(getString(R.string.wh))) {
                        // Unlike the other order-URL entries, this one passes the item's own name
                        // as the title.
                        actionPresenter.openOrderUrl(29, queryParam.getName());
                    }
                }
            }
        }
    };
    /**
     * Handles taps on the statistics cells and the o2o tips view by view id; ids without a case
     * are ignored.
     */
    private DebouncedClickListener toolbarClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View view) {
            switch(view.getId()) {
                case R.id.ba6:
                    WebViewLauncher.openUrl(MainSaleContentFragment.this.getActivity(), ApiUrls.o2oOrderListUrl());
                    return;
                case R.id.b_o:
                    JiFenTaskAndActivity.start(getActivity());
                    return;
                case R.id.b_r:
                    WebViewLauncher.openUrl(getActivity(), ApiUrls.ORDER_STAT_FIRST_URL);
                    return;
                case R.id.b_u:
                    WebViewLauncher.openUrl(getActivity(), ApiUrls.ORDER_STAT_SECOND_URL);
                    return;
                case R.id.b_x:
                    WebViewLauncher.openUrl(getActivity(), ApiUrls.ORDER_STAT_THIRD_URL);
                    return;
            }
        }
    };

    /**
     * Fills the o2o tips view with the order count and wires its click; a count of exactly "0"
     * leaves the view untouched, so an earlier nonzero count stays on screen.
     */
    private void showO2oTips(String count) {
        if (!"0".equals(count)) {
            ImageProgressTextHolder holder = new ImageProgressTextHolder(o2o_tips);
            holder.getImage().setImageResource(R.drawable.rj);
            holder.getProgressImage().setImageResource(R.drawable.lm);
            holder.getProgressText().setText(count);
            holder.getProgressText().setTextColor(getResources().getColor(R.color.bu));
            holder.getTipLayout().setVisibility(View.VISIBLE);
            o2o_tips.setOnClickListener(toolbarClickListener);
        }
    }

    /**
     * Adds a grid entry when no token key is given or when the user holds that token; e.g. the
     * null key for wo always adds, while "CUSTOMERSEARCH" adds only if TokenManager has it.
     * Insertion order is the grid order.
     */
    private void addGridItem(String title, int iconRes, String tokenKey) {
        if (TextUtils.isEmpty(tokenKey) || TokenManager.getInstance().hasToken(tokenKey))
            gridItems.add(new QueryParam(iconRes, title));
    }

    /**
     * Serializes the records to JSON and runs the page's viewToChart function with the JSON as a
     * quoted string, the number 1 and the chart type; e.g. type 1 yields
     * javascript:viewToChart('[...]',1,1).
     */
    private void showChart(List<ViewMonthRecordBean> list, int type) {
        Gson gson = new Gson();
        String json;
        if (gson instanceof Gson)
            json = GsonInstrumentation.toJson(gson, list);
        else
            json = gson.toJson(list);
        webView.loadUrl((new StringBuilder("javascript:viewToChart('")).append(json).append("',1,").append(type).append(")").toString());
    }

    /**
     * Requests the daily goods statistics detail, the sign status and the order count for the
     * current store; runs on every onResume and does nothing until currentStore is set.
     */
    private void loadStatistics() {
        if (currentStore != null) {
            TokenLoginBean bean = UserSession.getInstance().getLoginBean();
            // The store id becomes a string by concatenation with an empty string; the boss id
            // from the login bean and "D" go alongside it.
            presenter.loadGoodsStatisticsDetail("" + currentStore.getStore().getStoreid(), bean.getBossId(), "D");
            presenter.querySignStatus();
            presenter.loadOrderCount("" + currentStore.getStore().getStoreid());
        }
    }

    /**
     * Adds MainSaleToolbarFragment as a child of this fragment.
     */
    private void attachToolbarFragment() {
        FragmentNavigator.addChildContent(this, MainSaleToolbarFragment.class);
    }

    /**
     * Builds both statistics pages from the same layout, labels them differently, zeroes their
     * counts, wires their cells to toolbarClickListener and attaches the pager. Must run before
     * any callback that touches firstPageView, secondPageView or pagerAdapter.
     */
    private void initStatisticPages() {
        LayoutInflater from = LayoutInflater.from(getActivity());
        firstPageView = from.inflate(R.layout.rd, null);
        ((TextView) firstPageView.findViewById(R.id.b_s)).setText(R.string.x6);
        ((TextView) firstPageView.findViewById(R.id.b_v)).setText(R.string.x1);
        ((TextView) firstPageView.findViewById(R.id.b_y)).setText(R.string.x8);
        ((TextView) firstPageView.findViewById(R.id.b_t)).setText("0");
        ((TextView) firstPageView.findViewById(R.id.b_w)).setText("0");
        ((TextView) firstPageView.findViewById(R.id.b_z)).setText("0");
        ((TextView) firstPageView.findViewById(R.id.b_q)).setText("0");
        // Both pages share one click listener, so a cell id opens the same target whichever page
        // it is on.
        firstPageView.findViewById(R.id.b_o).setOnClickListener(toolbarClickListener);
        firstPageView.findViewById(R.id.b_r).setOnClickListener(toolbarClickListener);
        firstPageView.findViewById(R.id.b_u).setOnClickListener(toolbarClickListener);
        firstPageView.findViewById(R.id.b_x).setOnClickListener(toolbarClickListener);
        secondPageView = from.inflate(R.layout.rd, null);
        ((TextView) secondPageView.findViewById(R.id.b_s)).setText(R.string.x7);
        ((TextView) secondPageView.findViewById(R.id.b_v)).setText(R.string.x2);
        ((TextView) secondPageView.findViewById(R.id.b_y)).setText(R.string.x9);
        ((TextView) secondPageView.findViewById(R.id.b_t)).setText("0");
        ((TextView) secondPageView.findViewById(R.id.b_w)).setText("0");
        ((TextView) secondPageView.findViewById(R.id.b_z)).setText("0");
        secondPageView.findViewById(R.id.b_o).setOnClickListener(toolbarClickListener);
        secondPageView.findViewById(R.id.b_r).setOnClickListener(toolbarClickListener);
        secondPageView.findViewById(R.id.b_u).setOnClickListener(toolbarClickListener);
        secondPageView.findViewById(R.id.b_x).setOnClickListener(toolbarClickListener);
        // Only the second page's b_q becomes the sign-in view; the first page's b_q shows the
        // point total from showGoodsStatisticsDetail.
        signInView = (TextView) secondPageView.findViewById(R.id.b_q);
        signInView.setText("0");
        // Stays unclickable until showSignStatus reports status 101.
        signInView.setClickable(false);
        // The b_x cells start hidden on both pages and are shown only by showSwitchState(true).
        firstPageView.findViewById(R.id.b_x).setVisibility(View.GONE);
        secondPageView.findViewById(R.id.b_x).setVisibility(View.GONE);
        // secondPageView is added first, so the pager opens on it and mark1 belongs to it.
        pages.add(secondPageView);
        pages.add(firstPageView);
        pageIndicators.add(mark1);
        pageIndicators.add(mark2);
        pagerAdapter = new StatisticsPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    /**
     * Builds the grid in the order of the calls below, skipping entries whose token the user
     * lacks, and hands it to a four-column grid.
     */
    private void loadGridItems() {
        TokenLoginBean bean = UserSession.getInstance().getLoginBean();
        addGridItem(getString(R.string.wq), R.drawable.vj, "SALE_STORE_ENABLE");
        addGridItem(getString(R.string.wm), R.drawable.ra, "CUSTOMERSEARCH");
        addGridItem(getString(R.string.wo), R.drawable.v5, null);
        addGridItem(getString(R.string.ws), R.drawable.wm, "TIMES_BUYPHONE_DISPLAY");
        addGridItem(getString(R.string.wk), R.drawable.tn, "SALE_PACKAGE_ENABLE");
        addGridItem(getString(R.string.wi), R.drawable.sp, null);
        addGridItem(getString(R.string.wr), R.drawable.vk, null);
        addGridItem(getString(R.string.w9), R.drawable.o1, null);
        addGridItem(getString(R.string.w8), R.drawable.ns, "AIRRECHARGE_DISPLAY");
        addGridItem(getString(R.string.wt), R.drawable.ws, "CHECK_COUPON_ENABLE");
        addGridItem(getString(R.string.wb), R.drawable.pl, "INPUT_DATA_ENABLE");
        addGridItem(getString(R.string.zl), R.drawable.pi, "CUSTOMER_COMEBACK_ENABLE");
        addGridItem(getString(R.string.ww), R.drawable.ri, "NEW_YY_LNYP_ENABLE");
        addGridItem(getString(R.string.we), R.drawable.pr, "FAMILY_FUSE_ENABLE");
        addGridItem(getString(R.string.wn), R.drawable.v2, "PROVINCIAL_BUSINESS_ENABLE");
        addGridItem(getString(R.string.wc), R.drawable.pn, "DATA_FARMILYBUSINESS_ENABLE");
        // The wu entry needs both the GZ region on the login bean and its token; with no login
        // bean it is skipped.
        if (bean != null && "GZ".equals(bean.getRegion()))
            addGridItem(getString(R.string.wu), R.drawable.wv, "SALE_YEAR_PACKAGE_ENABLE");
        addGridItem(getString(R.string.wg), R.drawable.qc, "NEW_QrygrpExcluDiscount_ENABLE");
        addGridItem(getString(R.string.wh), R.drawable.qd, "MM_MARKET_ENABLE");
        TextItemAdapter adapter = new TextItemAdapter(getActivity(), gridItems);
        adapter.setOnItemClickListener(gridItemClickListener);
        // The 4 sets the column count; the cast requires the host to be an AppActivity.
        RecyclerViewHelper.setupGridList((AppActivity) getActivity(), gridView, adapter, 4);
    }

    /**
     * Styles the statistics header row and loads the local chart page into container b_e; the
     * listener stores the web view it receives in webView.
     */
    private void initStatisticsView() {
        ImageTextHolder holder = new ImageTextHolder(statisticalView);
        holder.getLeftImage().setImageResource(R.drawable.vz);
        holder.getText().setText(R.string.xa);
        holder.getText().setTextColor(getResources().getColor(R.color.bh));
        holder.getRightImage().setImageResource(R.drawable.r9);
        holder.itemView.setBackgroundColor(Color.WHITE);
        WebH5Fragment.showInFragmentWithListener(this, "file:///android_asset/html/index.html", R.id.b_e, webView -> this.webView = webView, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.re;
    }

    /**
     * Starts the monthly goods statistics load and then sets up signInView: status 101 turns it
     * into a clickable prompt, and any other status leaves it unclickable. This is the only place
     * that requests loadGoodsStatistics, so the prompt text is set before showGoodsStatistics can
     * read it.
     */
    @Override
    public void showSignStatus(int retCode, int status) {
        // The employee id comes from the hsh_config preferences, not from the login bean as in
        // loadStatistics.
        String empid = PreferenceStore.getInstance().getString("hsh_config", "employee_crm_oper_id");
        presenter.loadGoodsStatistics("" + currentStore.getStore().getStoreid(), empid, "M");
        // 101：未签到，可点击签到
        if (status == 101) {
            signInView.setBackgroundResource(R.drawable.lj);
            signInView.setText("点击签到");
            signInView.setClickable(true);
        } else
            signInView.setClickable(false);
    }

    /**
     * Left empty; this fragment takes no action on the order-URL response.
     */
    @Override
    public void showOrderUrl(int type, GetOrdersUrlGsonBean bean) {
    }

    /**
     * Handles the sign-in reply: code 0 with at least one day index shows the calendar dialog,
     * code 0 with none shows a failure toast, 301 restores the point total at once, and any other
     * code changes nothing.
     */
    @Override
    public void showSignInResult(int code, String reason, List<Integer> indexs) {
        switch (code) {
            case 0:
                if(indexs.size()<1){
                    ToastHelper.getInstance().showLong("签到失败！");
                }else {
                    SignInDialog signinDialog = new SignInDialog();
                    // The dialog gets the number of signed days, e.g. indexes [1, 2, 5] give 3,
                    // and is titled with the current year and month.
                    signinDialog.setActivity(getActivity()).setAnchor(signInView).setSignedDays(indexs.size()).setTitle(DateUtils.formatNow("yyyy年MM月")).show();
                    // While the dialog is open the view shows the signed-in label, and
                    // showGoodsStatistics sees that label and keeps new totals in pointTotal
                    // instead.
                    signInView.setText("已签到");
                    signInView.setClickable(false);
                    //弹窗关闭后恢复显示积分
                    signinDialog.setListener(new SignInDialog.SignInCallback() {
                        @Override
                        public void onDismiss() {
                            // Background 0 removes the prompt background before the stored total
                            // is shown again.
                            signInView.setBackgroundResource(0);
                            signInView.setText(pointTotal);
                            signInView.setClickable(false);
                        }
                    });
                }
                break;
            // 301 skips the dialog and goes straight back to the point total.
            case 301:
                signInView.setBackgroundResource(0);
                signInView.setText(pointTotal);
                signInView.setClickable(false);
                break;
        }
    }

    /**
     * Opens the announcement list; showNotices wires it to maskView.
     */
    final void onHelpClick(View view) {
        WebViewLauncher.openUrl(getActivity(), ApiUrls.announcementList);
    }

    /**
     * Ignores the passed bean and reads the cached store instead; once that is non-null, the next
     * onResume loads statistics for it.
     */
    @Override
    public void showCurrentStore(CurrentStoreGsonBean bean) {
        currentStore = StoreCache.getInstance().getStore(false);
    }

    /**
     * Shows the o2o count, then routes the point total: straight into signInView when it shows
     * neither the prompt nor the signed-in label, otherwise into pointTotal for later. A click
     * handler is attached only while signInView is clickable, which follows status 101.
     */
    @Override
    public void showGoodsStatistics(QueryGoodsStatisticsGsonBean bean) {
        showO2oTips(bean.getO2oOrderCount());
        if (!signInView.getText().toString().equals("点击签到") && !signInView.getText().toString().equals("已签到"))
            signInView.setText(bean.getPointtotal());
        else
            pointTotal = bean.getPointtotal();
        if (signInView.isClickable()) {
            signInView.setOnClickListener(view -> onNavClick(view));
        }
        // Makes the pager redraw its pages through the adapter's POSITION_NONE pass.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * The three d-suffixed counts go to firstPageView and the three m-suffixed counts to
     * secondPageView, each into the b_t, b_w and b_z cells.
     */
    @Override
    public void showOrderCount(QueryOrderCountGsonBean bean) {
        ((TextView) firstPageView.findViewById(R.id.b_t)).setText(bean.getMdnum());
        ((TextView) firstPageView.findViewById(R.id.b_w)).setText(bean.getLdnum());
        ((TextView) firstPageView.findViewById(R.id.b_z)).setText(bean.getOdnum());
        ((TextView) secondPageView.findViewById(R.id.b_t)).setText(bean.getMmnum());
        ((TextView) secondPageView.findViewById(R.id.b_w)).setText(bean.getLmnum());
        ((TextView) secondPageView.findViewById(R.id.b_z)).setText(bean.getOmnum());
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the bulletin from the announcements, each as a name and detail pair; an empty list
     * yields one placeholder row with an empty detail, so the bulletin always has an entry.
     */
    @Override
    public void showNotices(List<NoticeBean.AnnouncementsBean> list) {
        bulletinItems = new ArrayList<>();
        String[] entry;
        if (list.size() > 0) {
            for (NoticeBean.AnnouncementsBean noticeBean : list) {
                entry = new String[2];
                entry[0] = noticeBean.getAnnounceName();
                entry[1] = noticeBean.getAnnounceDetail();
                bulletinItems.add(entry);
            }
        }
        if (bulletinItems.size() == 0) {
            String[] placeholder = new String[2];
            placeholder[0] = "暂无新公告";
            placeholder[1] = "";
            bulletinItems.add(placeholder);
        }
        // A new adapter is set each time, replacing whatever the bulletin showed before.
        bulletinView.setAdapter(new BulletinAdapter(getActivity(), bulletinItems));
        maskView.setOnClickListener(view -> onHelpClick(view));
    }

    /**
     * Shows the banner only when there is at least one sid and one image; otherwise it is hidden
     * and no click listener is set.
     */
    @Override
    public void showAds(List<String> sids, List<String> images, List<String> titles, List<String> jumpTypes, List<String> paramUrls) {
        if (sids.size() != 0 && images.size() != 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setImages(images);
            banner.setBannerStyle(1);
            banner.setBannerAnimation(Transformer.Default);
            banner.setIndicatorGravity(6);
            banner.setImageLoader(new BannerImageLoader());
            // sids holds the ad sids, images image URLs, titles titles, jumpTypes jump types and
            // paramUrls parameter URLs. All are read by the same banner position, so sids, titles,
            // jumpTypes and paramUrls need at least as many entries as images.
            banner.setOnBannerListener(position -> {
                String url = sids.get(position);
                String title = titles.get(position);
                String jumpType = "";
                // An empty jump type counts as "2", so such an ad opens the URL built from its
                // sid.
                if (TextUtils.isEmpty(jumpTypes.get(position)))
                    jumpType = "2";
                else
                    jumpType = jumpTypes.get(position);
                String url_ = "";
                // Type "1" opens the paramUrls entry with "&amp;" turned back into "&". Type "2" builds
                // the URL from the sid through ApiUrls.bannerUrl. Any other type leaves url_ empty,
                // and the click does nothing.
                if ("1".equals(jumpType))//参数跳转
                    url_ = paramUrls.get(position).replaceAll("&amp;", "&");
                else if ("2".equals(jumpType))//整体跳转
                {
                    url_ = ApiUrls.bannerUrl(url);
                }
                if (!TextUtils.isEmpty(url_)) {
                    // An empty ad title falls back to a string resource.
                    WebViewLauncher.openUrlWithTitle(getActivity(), url_, TextUtils.isEmpty(title) ? getString(R.string.am) : title);
                }
            });
            banner.start();
        } else
            banner.setVisibility(View.GONE);
    }

    @Override
    public void showSwitchState(boolean show) {
        PreferenceStore.getInstance().putBoolean("hsh_config", "SHOW_O2O_SWITCH", show);
        // The flag is saved either way, but this method only ever shows views and never hides
        // them. They start hidden from initViews and initStatisticPages.
        if (show) {
            o2o_tips.setVisibility(View.VISIBLE);
            onLineView.setVisibility(View.VISIBLE);
            firstPageView.findViewById(R.id.b_x).setVisibility(View.VISIBLE);
            secondPageView.findViewById(R.id.b_x).setVisibility(View.VISIBLE);
        }
    }

    /**
     * When online, sets the online image and builds a popup carrying the server message; when
     * offline, only the image changes and any existing popup is left as it was.
     */
    @Override
    public void showOnlineStatus(boolean onLine, String message) {
        if (onLine) {
            onLineView.setImageResource(R.drawable.sy);
            onlinePopup = new PopupHelper(getActivity());
            // The initializer fills the popup text when the popup view is set up, using the
            // message captured here.
            onlinePopup.setAnchorView(onLineView).setLayoutRes(R.layout.du).setGravity(0).setInitializer((view, popupWindow) -> {
                TextView textView = (TextView) view.findViewById(R.id.ve);
                textView.setText(message);
            }).setExtraOffset(2);
        } else
            onLineView.setImageResource(R.drawable.sr);
    }

    /**
     * Order matters: the pages must exist before presenter loads can call back into them, and
     * onLineView and o2o_tips are hidden here so that only showSwitchState(true) reveals them. The
     * store load started here supplies currentStore for later onResume calls.
     */
    @Override
    public void initViews() {
        attachToolbarFragment();
        o2o_tips.setVisibility(View.GONE);
        initStatisticPages();
        loadGridItems();
        // false is passed here, while onStoreEvent passes true when the cache has no store.
        presenter.loadCurrentStore(false);
        presenter.loadNotices("0");
        presenter.fetchAdsIfCached();
        initStatisticsView();
        nav.setOnClickListener(view -> onIconClick(view));
        TokenLoginBean loginBean = UserSession.getInstance().getLoginBean();
        // The region label comes from EnumLookup by the login bean's region code.
        tv_nav.setText(EnumLookup.getLabelByCode(loginBean.getRegion()));
        storePresenter.loadEsignSwitch();
        homePresenter.checkOnline();
        onLineView.setOnClickListener(view -> onPopupClick(view));
        onLineView.setVisibility(View.GONE);
        sidePresenter.queryO2oSwitch();
        storePresenter.loadRegionSwitch();
    }

    /**
     * Starts the sign-in request; attached to signInView only while it is clickable.
     */
    final void onNavClick(View view) {
        presenter.signIn();
    }

    /**
     * Writes the point total into firstPageView's b_q and redraws the pager.
     */
    @Override
    public void showGoodsStatisticsDetail(QueryGoodsStatisticsGsonBean bean) {
        ((TextView) firstPageView.findViewById(R.id.b_q)).setText(bean.getPointtotal());
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Draws the chart with type 0, skipping null or empty lists so the chart keeps its last data.
     */
    @Override
    public void showPzRecords(List<ViewMonthRecordBean> list) {
        if (list != null && list.size() > 0)
            showChart(list, 0);
    }

    /**
     * Built with this fragment as the HomeContract view and the host cast to AppActivity.
     */
    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter((AppActivity) getActivity(), this);
    }

    /**
     * Shows the online popup at the fixed offset 60, 0; does nothing while no popup exists.
     */
    final void onPopupClick(View view) {
        if (onlinePopup != null) {
            onlinePopup.showAtOffset(60, 0);
        }
    }

    /**
     * Same as showPzRecords but with chart type 1.
     */
    @Override
    public void showPzRecordsDetail(List<ViewMonthRecordBean> list) {
        if (list != null && list.size() > 0)
            showChart(list, 1);
    }

    /**
     * Only a view with id ba3 leads anywhere, opening a fixed URL with a fixed title; other ids
     * are ignored.
     */
    final void onIconClick(View view) {
        switch (view.getId()) {
            case R.id.ba3:
                WebViewLauncher.openUrlWithTitle(getActivity(), ApiUrls.HE_SHANG_HUI_URL, "和商汇");
                return;
        }
    }

    /**
     * Exposes the coordinator layout to callers outside this fragment.
     */
    public View getCoordinatorLayout() {
        return coordinatorLayout;
    }

    /**
     * Creates the four secondary presenters, each bound to the host activity cast to AppActivity
     * and to this fragment as its view.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homePresenter = new OnlineCheckPresenter((AppActivity) getActivity(), this);
        actionPresenter = new OrderUrlPresenter((AppActivity) getActivity(), this);
        this.sidePresenter = new com.jalnovia.app.mvp.presenter.o2o.SwitchPresenter((AppActivity) getActivity(), this);
        this.storePresenter = new SwitchPresenter((AppActivity) getActivity(), this);
    }

    /**
     * Reloads statistics each time the fragment resumes, so counts refresh after returning from
     * another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadStatistics();
    }

    /**
     * Runs on the main thread; only a badge with count 1 and text "1" loads both monthly chart
     * record sets, one by type and one by time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSalelEvent(CountBadge badge) {
        if (1 == badge.getCount()) {
            String text = badge.getText();
            if (!TextUtils.isEmpty(text) && "1".equals(text)) {
                presenter.loadPzRecords("TYPE", "MONTH");
                presenter.loadPzRecordsDetail("TIME", "MONTH");
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner auto-play runs only between onStart and onStop.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    /**
     * On a Size event of 1, reloads the current store when the cache, queried with true, has none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoreEvent(Size size) {
        if (1 == size.getSize() && StoreCache.getInstance().getStore(true) == null)
            presenter.loadCurrentStore(true);
    }

    /**
     * Event 14 forces the offline image and drops the popup; event 15 sets the online image and
     * creates a popup only when none exists, so an existing popup keeps its earlier message. Other
     * counts are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushOnlineEvent(ItemWrapper wrapper){
        if (wrapper.getItem().getCount() == 14) {
            //保持离线状态
            onLineView.setImageResource(R.drawable.sr);
            onlinePopup=null;
        }
        else if (wrapper.getItem().getCount() == 15) {
            //切换为在线状态
            onLineView.setImageResource(R.drawable.sy);
            if (onlinePopup==null){
                onlinePopup = new PopupHelper(getActivity());
                onlinePopup.setAnchorView(onLineView).setLayoutRes(R.layout.du).setGravity(0).setInitializer((view, popupWindow) -> {
                    TextView textView = (TextView) view.findViewById(R.id.ve);
                    // The text is read from the event's value when the popup view is initialised.
                    textView.setText(wrapper.getItem().getValue());
                }).setExtraOffset(2);
            }
        }
    }
}
