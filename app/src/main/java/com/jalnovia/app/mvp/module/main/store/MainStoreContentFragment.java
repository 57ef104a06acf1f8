/*
 * Builds the store tab: a header holding three figure tiles, a navigation icon and a right-hand
 * icon, above a four-column grid of menu entries filtered by permission tokens. initViews fills
 * the header and the grid, then asks the HomePresenter for counts, for the remuneration amount
 * when permitted, and to start polling. The presenter replies through showStockCounts, showAmount
 * and showTipsVisible. A grid tap goes through a debounced listener that matches the entry's name
 * and opens an activity or web page, or asks the OrderUrlPresenter created in onCreate for a URL,
 * which comes back through showOrderUrl. Header taps reach handleClick through
 * HandleClickListener, and the casts of getActivity() require the host to be a MainActivity and an
 * AppActivity.
 */
package com.jalnovia.app.mvp.module.main.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.net.ServerConfig;
import app.framework.base.util.PreferenceStore;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.webview.WebViewLauncher;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.CryptoUtils;
import com.app.jaf.util.DebouncedRecycleClickListener;
import com.app.jaf.util.NumberUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.TextItemAdapter;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.GetOrdersUrlGsonBean;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.module.account.member.MemberAddFragment;
import com.jalnovia.app.mvp.module.erp.commodity.CommodityManageMainActivity;
import com.jalnovia.app.mvp.module.erp.remuneration.RemunerationMainActivity;
import com.jalnovia.app.mvp.module.erp.stockin.StockInCache;
import com.jalnovia.app.mvp.module.esign.ESignManager;
import com.jalnovia.app.mvp.module.main.MainActivity;
import com.jalnovia.app.mvp.module.o2o.MyStoreHomeActivity;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.module.ordering.OrderingActivity;
import com.jalnovia.app.mvp.module.other.IncrementActivity;
import com.jalnovia.app.mvp.module.substore.SubStoreIndexActivity;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlContract.OrderUrlView;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlPresenter;
import com.jalnovia.app.mvp.presenter.home2.HomeContract.HomeView;
import com.jalnovia.app.mvp.presenter.home2.HomePresenter;
import com.jalnovia.app.mvp.prefs.StoreCache;
import com.jalnovia.app.mvp.prefs.TokenManager;
import com.jalnovia.app.mvp.prefs.UserSession;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.crm.wdsoft.activity.store.StoreBigDataAnalysisActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MainStoreContentFragment extends MvpBaseFragment<ActivityPresenter> implements HomeView, OrderUrlView {

    @BindView(R.id.baf) XRecyclerView gridView;
    @BindView(R.id.bal) View header;
    @BindView(R.id.ban) ImageView ic_nav;
    @BindView(R.id.bao) TextView title;
    @BindView(R.id.bap) ImageView right_ic;
    /**
     * Holders for the three header tiles. They are null until initHeaderViews runs, so any
     * presenter reply that writes into them depends on initViews having built the header first.
     */
    private HeaderItemHolder stockItem;
    private HeaderItemHolder salesItem;
    private HeaderItemHolder rewardItem;
    /**
     * Menu entries in display order. Only addItem fills the list and this class never clears it.
     * initMenuItems hands the same list to the grid adapter.
     */
    private List<QueryParam> items = new ArrayList<>();
    /**
     * Routes a grid tap by comparing the entry's name with string resources in order, and the
     * first match wins. Two entries with the same text would therefore both take the first
     * matching branch, and a name matching no branch does nothing. Every tap is sent to the
     * tracker before the branch runs.
     */
    private DebouncedRecycleClickListener itemClickListener = new DebouncedRecycleClickListener() {
        @Override
        protected void onItemDebouncedClick(View v, Object data, int position) {
            QueryParam item = (QueryParam) data;
            WebtrendsTracker2.trackPageClick(PageType.STORE, item.getName());
            if (item.getName().equals(getString(R.string.xo))) {
                startActivity(new Intent(getActivity(), OrderingActivity.class));

            } else if(item.getName().equals(getString(R.string.i7))){
                CommodityManageMainActivity.start(MainStoreContentFragment.this.getActivity(), 1);

            } else if(item.getName().equals(getString(R.string.xp))){
                WebViewLauncher.openUrlWithTitle(getActivity(), ApiUrls.orderQuery, null);

            } else if(item.getName().equals(getString(R.string.xg))){
                WebViewLauncher.openUrlWithTitle(getActivity(), ApiUrls.arsenal, getString(R.string.xk));

            }else if(item.getName().equals(getString(R.string.xd))){
                ((HomePresenter)presenter).initLoader();

            }
            else if(item.getName().equals(getString(R.string.xh))){
                WebViewLauncher.openUrlWithTitle(getActivity(),ApiUrls.storeCommentDetail,getString(R.string.xh));

            }else if(item.getName().equals(getString(R.string.xf))){
                StoreBigDataAnalysisActivity.start(getActivity());

            }else if(item.getName().equals(getString(R.string.xe))){
                WebViewLauncher.openUrl(getActivity(), ApiUrls.salesDetail);

            }else if(item.getName().equals(getString(R.string.po))){
                menuPresenter.openOrderUrl(3, getString(R.string.po));

            }
            else if (item.getName().equals(getString(R.string.xi))) {
                ESignManager.launchOrderList(getActivity());

            } else if (item.getName().equals(getString(R.string.xl))) {
                WebViewLauncher.openUrlWithTitle(getActivity(), ApiUrls.mobileOrderQuery, null);

            } else if (item.getName().equals(getString(R.string.xj))) {
                IncrementActivity.start(getActivity());

            } else if(item.getName().equals(getString(R.string.x_))){
                WebViewLauncher.openUrlWithTitle(getActivity(), ServerConfig.buildUrl("/mobileapp/shopO2OBox/index.jsps"),getString(R.string.x_));

            } else if (item.getName().equals(getString(R.string.wv))) {
                menuPresenter.openOrderUrl(10, null);

            } else if(item.getName().equals(getString(R.string.wd))){
                // Method 24 is the only code whose reply showOrderUrl acts on. It turns that reply
                // into the login link.
                menuPresenter.loadOrderUrl(24);

            }else if(item.getName().equals(getString(R.string.xm))){
                // The mode is written to a static field before the activity starts, and it stays 2
                // until other code changes it.
                MemberAddFragment.memberMode = 2;
                RealNameReadCardActivity.startOpenAccount((AppActivity) getActivity());
            }
            else if(item.getName().equals(getString(R.string.xr))){
                SubStoreIndexActivity.start(MainStoreContentFragment.this.getActivity());

            }
            else if(item.getName().equals(getString(R.string.xq))){
                WebViewLauncher.openUrl(MainStoreContentFragment.this.getActivity(), ApiUrls.hshSchool);
            }else if(item.getName().equals(getString(R.string.xn))){
                menuPresenter.openOrderUrl(17, getString(R.string.xn));
            }
            else if(item.getName().equals(getString(R.string.xc))){
                ESignManager.launchAuditOrderSelect(MainStoreContentFragment.this.getActivity());
            }
        }
    };

    /**
     * Shared by the three header tiles and the right icon. handleClick tells them apart by view
     * id.
     */
    private View.OnClickListener clickListener = new HandleClickListener(this);

    /**
     * Adds an entry when the permission code is null or empty, or when the token manager holds
     * that code. For example, without INVENTORY_ENABLE the entry gated by that code is skipped,
     * and every later entry moves up one grid cell.
     */
    private void addItem(String text, int resId, String permissionCode) {
        if (TextUtils.isEmpty(permissionCode) || TokenManager.getInstance().hasToken(permissionCode)) {
            items.add(new QueryParam(resId, text));
        }
    }



    /**
     * Attaches the three tiles and the right icon to the shared listener. It then gives each tile
     * its icon and title and shows a zero placeholder until the presenter reports real values.
     */
    private void initHeaderViews() {
        View stockView = header.findViewById(R.id.bag);
        View salesView = header.findViewById(R.id.bah);
        View rewardView = header.findViewById(R.id.bai);

        stockView.setOnClickListener(clickListener);
        salesView.setOnClickListener(clickListener);
        rewardView.setOnClickListener(clickListener);
        right_ic.setOnClickListener(clickListener);

        stockItem = new HeaderItemHolder(stockView);
        salesItem = new HeaderItemHolder(salesView);
        rewardItem = new HeaderItemHolder(rewardView);

        stockItem.getIconView().setImageResource(R.drawable.ts);
        salesItem.getIconView().setImageResource(R.drawable.ps);
        rewardItem.getIconView().setImageResource(R.drawable.v7);

        stockItem.getTitleView().setText(R.string.xs);
        salesItem.getTitleView().setText(R.string.xb);
        rewardItem.getTitleView().setText(R.string.xt);

        stockItem.getValueView().setText("0");
        salesItem.getValueView().setText("0");
        rewardItem.getValueView().setText("0.00");
    }

    /**
     * Writes the stock and sales strings into their tiles exactly as given, with no formatting.
     */
    @Override
    public void showStockCounts(String localCount, String stockCount, String salesCount) {
        stockItem.getValueView().setText(stockCount);
        salesItem.getValueView().setText(salesCount);
    }

    @Override
    public void showTipsVisible(boolean hasTips) {
        // The arrow on the stock tile and the host's tab badge follow the same flag. The cast
        // below needs the host to be a MainActivity.
        stockItem.getArrowView().setVisibility(hasTips ? View.VISIBLE : View.GONE);
        ((MainActivity)getActivity()).setTabBadgeVisible(hasTips);
    }

    /**
     * The presenter field is cast to HomePresenter everywhere in this class, so this method must
     * keep returning one.
     */
    @Override
    public ActivityPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Presenter for order URLs, created in onCreate so it exists before any grid tap can use it.
     */
    private OrderUrlPresenter menuPresenter;

    public HomePresenter buildPresenter() {
        return new HomePresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuPresenter = new OrderUrlPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts and tips are queried again only when tryTakeSlot(1) returns true. Otherwise
        // resuming leaves the shown figures unchanged.
        if (StockInCache.tryTakeSlot(1)) {
            ((HomePresenter) presenter).queryStoreCount();
            ((HomePresenter)presenter).refreshTopTips();
        }
    }

    @Override
    public void showAmount(String amount) {
        // A null or empty amount shows 0.00. Any other string is parsed with Double.valueOf, which
        // throws NumberFormatException on non-numeric text, and is then passed to the formatter.
        rewardItem.getValueView().setText(TextUtils.isEmpty(amount) ? "0.00" : NumberUtils.getTwoDecimalFormat().format(Double.valueOf(amount)));
    }

    @Override
    public void showOrderUrl(int method, GetOrdersUrlGsonBean data) {
        String url = data.getUrl();
        // Only method 24 is handled here, and replies for any other method code are ignored. The
        // payload takes the shape {"data":{"way_id","operatorid","region"}}, filled from the
        // current session.
        if (method == 24) {
            JsonObject ssoMain = new JsonObject();
            ssoMain.addProperty("way_id", UserSession.getInstance().getChannelId());
            ssoMain.addProperty("operatorid", UserSession.getInstance().getH5AccountId());
            ssoMain.addProperty("region", UserSession.getInstance().getRegion());

            JsonObject loginInfo = new JsonObject();
            loginInfo.add("data", ssoMain);

            // The login info is handed to the ESOP page as an encrypted JSON payload
            String targetUrl = url + "?loginInfo=" + CryptoUtils.encryptWithKey(loginInfo.toString(), "ESOP_KEY_PLACEHOLDER") + "&token=" + UserSession.getInstance().getOperatorToken();
            // The query string is appended starting with "?", so the returned URL is expected to
            // carry no query of its own. The operator token follows as a second parameter.
            WebViewLauncher.openUrlWithTitle(getActivity(), targetUrl, null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rj;
    }

    @Override
    public void initViews() {
        // The header holders must exist before the presenter calls below, because the replies
        // write into them. The remuneration query uses the same REWARD_QUERY_ENABLE gate as the
        // reward tile in handleClick.
        title.setText(R.string.xu);
        ic_nav.setOnClickListener(new NavClickListener(this));
        initHeaderViews();
        initMenuItems();
        ((HomePresenter)presenter).queryStoreCount();
        if (TokenManager.getInstance().hasToken("REWARD_QUERY_ENABLE")) {
            ((HomePresenter)presenter).queryRemuneration();
        }
        ((HomePresenter)presenter).startPolling();
        WebtrendsTracker2.trackPage(PageType.STORE);
    }

    /**
     * The order of these calls is the grid order. The O2O switch is read from hsh_config twice and
     * gates two entries. Entries passed a null code always appear. The grid lays the adapter out
     * four per row.
     */
    private void initMenuItems() {
        addItem(getString(R.string.xo), R.drawable.ry, null);
        addItem(getString(R.string.i7), R.drawable.rr, "INVENTORY_ENABLE");
        addItem(getString(R.string.xp), R.drawable.rz, "ORDER_ENABLE");
        addItem(getString(R.string.xg), R.drawable.rt, null);
        addItem(getString(R.string.xr), R.drawable.s1, "SUBSTORE_MANAGE_ENABLE");
        addItem(getString(R.string.xm), R.drawable.ru, "OPERATOR_MANAGE_ENABLE");
        addItem(getString(R.string.xd), R.drawable.rm, "WALLET_ENABLE");

        if (PreferenceStore.getInstance().getBoolean("hsh_config","SHOW_O2O_SWITCH")){
            addItem(getString(R.string.x_), R.drawable.sx, "O2O_ENABLE");
        }
        addItem(getString(R.string.xf), R.drawable.rs, "STORE_BIGDATA_ENABLE");
        addItem(getString(R.string.xe), R.drawable.rn, "STORE_BUSINESSDATA_ENABLE");
        if (PreferenceStore.getInstance().getBoolean("hsh_config","SHOW_O2O_SWITCH")) {
            addItem(getString(R.string.xh), R.drawable.rk, "COMMENT_ENABLE");
        }
        addItem(getString(R.string.xj), R.drawable.rq, "FINANCE_ENABLE");
        addItem(getString(R.string.xi), R.drawable.ro, "SIGN_INPUT_ENABLE");
        addItem(getString(R.string.wv), R.drawable.s2, "NEW_YY_LNGL_ENABLE");
        addItem(getString(R.string.po), R.drawable.rv, "MOBILE_FIX_ENABLE");
        addItem(getString(R.string.wd), R.drawable.rp, "ESOP_ENABLE");
        addItem(getString(R.string.xn), R.drawable.rw, "FIXTURE_URL_ENABLE");
        addItem(getString(R.string.xq), R.drawable.s0, null);
        addItem(getString(R.string.xc), R.drawable.rl, "STORE_AUDIT_FEEDBACK_ENABLE");

        TextItemAdapter adapter = new TextItemAdapter(getActivity(), items);
        adapter.setOnItemClickListener(itemClickListener);
        RecyclerViewHelper.setupGridList((AppActivity) getActivity(), gridView, adapter, 4);
    }

    /**
     * All three header tiles use the same child ids, so one holder type serves them all. Each
     * getter looks its view up on the first call and returns the cached reference afterwards.
     */
    private class HeaderItemHolder {
        private View root;
        private ImageView iconView;
        private TextView titleView;
        private TextView valueView;
        private ImageView arrowView;

        public HeaderItemHolder(View root) {
            this.root = root;
        }

        public ImageView getIconView() {
            if (iconView == null) {
                iconView = (ImageView) root.findViewById(R.id.b3z);
            }
            return iconView;
        }

        public TextView getTitleView() {
            if (titleView == null) {
                titleView = (TextView) root.findViewById(R.id.b40);
            }
            return titleView;
        }

        public TextView getValueView() {
            if (valueView == null) {
                valueView = (TextView) root.findViewById(R.id.b41);
            }
            return valueView;
        }

        public ImageView getArrowView() {
            if (arrowView == null) {
                arrowView = (ImageView) root.findViewById(R.id.b42);
            }
            return arrowView;
        }

    }

    /**
     * Reached from NavClickListener on the navigation icon. It opens or closes the host
     * MainActivity's drawer.
     */
    final void onNavClick(final View view)
    {
        ((MainActivity)getActivity()).toggleDrawer();
    }

    /**
     * Dispatches by view id. The stock and sales tiles open the commodity screen with argument 1
     * or 2, but only with INVENTORY_ENABLE. The reward tile needs REWARD_QUERY_ENABLE. Without the
     * token, a tap does nothing.
     */
    final void handleClick(View view) {
        switch (view.getId()) {
            case R.id.bag:
                if (TokenManager.getInstance().hasToken("INVENTORY_ENABLE")) {
                    CommodityManageMainActivity.start(MainStoreContentFragment.this.getActivity(), 1);
                }
                break;
            case R.id.bah:
                if (TokenManager.getInstance().hasToken("INVENTORY_ENABLE")) {
                    CommodityManageMainActivity.start(MainStoreContentFragment.this.getActivity(), 2);
                }
                break;
            case R.id.bai:
                if (TokenManager.getInstance().hasToken("REWARD_QUERY_ENABLE")) {
                    RemunerationMainActivity.start(getActivity());
                }
                break;
            case R.id.bap:
                // With the O2O switch on, the right icon opens the store home. Otherwise it shares
                // the store link.
                if (PreferenceStore.getInstance().getBoolean("hsh_config","SHOW_O2O_SWITCH")){
                    MyStoreHomeActivity.start(getActivity());
                }else {
                    StoreCache.getInstance().shareStoreLink(getActivity());
                }
                break;
        }
    }
}
