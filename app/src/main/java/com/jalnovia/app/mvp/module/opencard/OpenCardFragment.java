/*
 * Builds a grouped menu of card-opening tasks and queries, shows it in an XRecyclerView through
 * NestedCategoryAdapter, and routes each item click to a screen, a web page or an order URL.
 * initViews rebuilds the lists each time: an entry is kept only if its config key is empty or
 * TokenManager.hasToken accepts it, and only non-empty groups go into cardItems. Clicks are
 * matched by label against the same string resources used to build the entries, so an entry and
 * its branch must share one resource.
 */
package com.jalnovia.app.mvp.module.opencard;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;

import app.framework.base.bean.ShareBean;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.webview.WebViewLauncher;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.DebouncedRecycleClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.NestedCategoryAdapter;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.MenuGroup;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.GetOrdersUrlGsonBean;
import com.jalnovia.app.mvp.module.customerexpand.CustomerExpandMainActivity;
import com.jalnovia.app.mvp.module.opencard.cardactivate.CardTelActivity;
import com.jalnovia.app.mvp.module.opencard.ecardsell.ECardChooseNumActivity;
import com.jalnovia.app.mvp.module.opencard.fuka2.FuKa2AuthenticationActivity;
import com.jalnovia.app.mvp.module.opencard.gov.GovActivity;
import com.jalnovia.app.mvp.module.opencard.imsi.ImsiUnlockActivity;
import com.jalnovia.app.mvp.module.opencard.iotopen.IotTelNumVerifyActivity;
import com.jalnovia.app.mvp.module.opencard.number.NumberTypeActivity;
import com.jalnovia.app.mvp.module.opencard.query.RealNameQueryActivity;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.presenter.config.SwitchPresenter;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlContract;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlPresenter;
import com.jalnovia.app.mvp.presenter.identityauth.IdentityAuthContract;
import com.jalnovia.app.mvp.presenter.identityauth.IdentityAuthPresenter;
import com.jalnovia.app.mvp.prefs.TokenManager;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class OpenCardFragment
        extends MvpBaseFragment
        implements IdentityAuthContract.IdentityAuthView, OrderUrlContract.OrderUrlView {

    @BindView(R.id.hr)
    XRecyclerView xRecyclerView;

    /**
     * Groups handed to the adapter; holds at most the two groups built in initViews.
     */
    private List<MenuGroup> cardItems = new ArrayList<>();
    /**
     * Entries of the first group, filled through addEnabledItem and addItem.
     */
    private List<MenuGroup.MenuItem2> enabledItems = new ArrayList<>();
    /**
     * Entries of the second group, filled through addQueryItem.
     */
    private List<MenuGroup.MenuItem2> queryItems = new ArrayList<>();
    /**
     * Created in initViews before the adapter is attached, so it is set by the time any item can
     * be clicked.
     */
    private IdentityAuthPresenter identityAuthPresenter;

    /**
     * Shorthand for addItem with no tip.
     */
    private void addEnabledItem(String title, @DrawableRes int iconRes, String configKey) {
        addItem(title, iconRes, configKey, null);
    }

    /**
     * Adds an entry with an optional tip only when configKey is null or empty (TextUtils.isEmpty
     * covers both) or TokenManager.hasToken returns true for it; otherwise the entry is silently
     * dropped.
     */
    private void addItem(String title, @DrawableRes int iconRes, String configKey, String tip) {
        if (TextUtils.isEmpty(configKey) || TokenManager.getInstance().hasToken(configKey)) {
            enabledItems.add(new MenuGroup.MenuItem2(title, iconRes, tip));
        }
    }

    /**
     * Same filter as addItem, but adds to queryItems using the MenuItem2 constructor that takes no
     * tip.
     */
    private void addQueryItem(String title, @DrawableRes int iconRes, String configKey) {
        if (TextUtils.isEmpty(configKey) || TokenManager.getInstance().hasToken(configKey)) {
            queryItems.add(new MenuGroup.MenuItem2(title, iconRes));
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.hz;
    }

    @Override
    public void showOrderUrl(int i, GetOrdersUrlGsonBean getOrdersUrlGsonBean) {

    }

    @Override
    public void initViews() {
        this.identityAuthPresenter = new IdentityAuthPresenter((AppActivity)getActivity(), this);
        // Clearing first keeps a repeated initViews from appending a second copy of every entry.
        enabledItems.clear();
        queryItems.clear();
        cardItems.clear();
        addEnabledItem(getString(R.string.zq), R.drawable.t4, "GOTONE_OPENACCOUNT_ENABLE");
        // A null key passes the filter, so this entry is always listed.
        addEnabledItem(getString(R.string.a03), R.drawable.te, null);
        addEnabledItem(getString(R.string.zp), R.drawable.t3, "MULTIFUNTIONAL_SECCARD_ENABLE");
        addEnabledItem(getString(R.string.zt), R.drawable.t6, "IOT_ADDACCOUNT_ENABLE");
        addEnabledItem(getString(R.string.zu), R.drawable.t7, "IOT_TRANS_ENABLE");
        // The only entry added with a tip string.
        addItem(getString(R.string.a01), R.drawable.tb, "CARD_REALNAME_ENABLE", "\uff08\u4e0d\u80fd\u505a\u4e07\u80fd\u526f\u5361\uff09");
        addEnabledItem(getString(R.string.zx), R.drawable.ta, "SALE_CONFIRM_REALNAME_ENABLE");
        addEnabledItem(getString(R.string.zw), R.drawable.t_, "SALE_O2O_EMPTYCARD_ENABLE");
        // This entry needs both a switch value of 1 and the token; with any other value it is left
        // out even when the token is present.
        if(SwitchPresenter.getEsignSwitchConfig().getSwitch4_whitecard_free().intValue() == 1){
            addEnabledItem(getString(R.string.zv), R.drawable.t8, "PREFEE_WHITECARD_ENABLE");
        }
        addEnabledItem(getString(R.string.zo), R.drawable.t2, "FAMILY_ALL_ENABLE");
        addEnabledItem(getString(R.string.zn), R.drawable.t1, "ELEC_WHITECARD_ENABLE");
        addEnabledItem(getString(R.string.wa), R.drawable.t0, "NEW_CUST_EXT_ENABLE");
        addQueryItem(getString(R.string.a00), R.drawable.td, "SALE_CHECK_REALNAME_ENABLE");
        addQueryItem(getString(R.string.zk), R.drawable.ol, "SUBSCRIBER_QUERY_ENABLE");
        addQueryItem(getString(R.string.zr), R.drawable.t5, "IMSI_RELEASE_URL_ENABLE");

        // Empty groups are skipped, so no heading shows without entries; if both are empty the
        // adapter gets an empty list.
        if (enabledItems.size() > 0) {
            cardItems.add(new MenuGroup("业务办理").setItems(enabledItems));
        }
        if (queryItems.size() > 0) {
            cardItems.add(new MenuGroup("查询").setItems(queryItems));
        }
        // itemClickListener is set by a field initializer, so it already exists when this runs.
        NestedCategoryAdapter adapter = new NestedCategoryAdapter((AppActivity) getActivity(), cardItems, itemClickListener);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), xRecyclerView, adapter);
    }

    @Override
    public ActivityPresenter createPresenter() {
        // The click handler casts the inherited presenter to OrderUrlPresenter, so this must keep
        // producing that type while presenter is the object made here.
        return createOrderPresenter();
    }

    public OrderUrlPresenter createOrderPresenter() {
        return new OrderUrlPresenter((AppActivity) getActivity(), this);
    }

    /**
     * Routes a click by comparing the item's label with each string resource in turn; the first
     * equal one wins, and a label matching none does nothing. The cast to MenuGroup.MenuItem2
     * holds because every entry in both groups is built as that type.
     */
    private DebouncedRecycleClickListener itemClickListener = new DebouncedRecycleClickListener() {
        @Override
        protected void onItemDebouncedClick(View view, Object item, int position) {
            String menuName = ((MenuGroup.MenuItem2) item).getLabel();
            if (getString(R.string.a01).equals(menuName)) {
                // CardTelActivity is started only inside the callback passed to checkIdentityAuth
                // for CUSTOMER_IDENTITY, never directly from the click.
                identityAuthPresenter.checkIdentityAuth("CUSTOMER_IDENTITY", () -> {
                    CardTelActivity.start(getActivity());
                });
            } else if (getString(R.string.a00).equals(menuName)) {
                RealNameQueryActivity.start(getActivity());
            } else if (getString(R.string.zq).equals(menuName)) {
                // The same read-card entry point that OpenCardActivity.onNewIntent uses for
                // returnCode 1001.
                RealNameReadCardActivity.startOpenCardInstall((AppActivity) getActivity());
            } else if (getString(R.string.a03).equals(menuName)) {
                GovActivity.start(getActivity());
            } else if (getString(R.string.zp).equals(menuName)) {
                FuKa2AuthenticationActivity.start(getActivity());
            } else if (getString(R.string.zk).equals(menuName)) {
                // Opens the page at ApiUrls.subscriberNumberPageUrl in a web view rather than
                // starting an activity.
                WebViewLauncher.openUrl(getActivity(), ApiUrls.subscriberNumberPageUrl());
            } else if (getString(R.string.zh).equals(menuName)) {
                CardTelActivity.start(getActivity());
            } else if (getString(R.string.zw).equals(menuName)) {

                // Share content for this entry uses share type 12 with the fixed title and text
                // below, then requests the order URL with code 11 and the entry label.
                ShareBean bean = new ShareBean();
                bean.setShareType(12);
                bean.setTitle("广东020放号，让你体验“码上就办”");
                bean.setContent("客户可扫描选号二维码，进入选号界面，随心挑选靓号，简单填写姓名、证件号、联系号码，在现场免费领取一张白SIM卡，即可轻松开户。");
                ((OrderUrlPresenter) presenter)
                        .openOrderUrlWithShare(11, getString(R.string.zw), bean);

            } else if (getString(R.string.zx).equals(menuName)) {
                // Same pattern as the previous entry, with share type 14 and order code 13.
                ShareBean bean = new ShareBean();
                bean.setShareType(14);
                bean.setTitle("实名认证，自助搞定，so easy!");
                bean.setContent("客户可扫描实名二维码，输入新购号码、证件号码、SIM卡号，进入实名界面，上传身份证正反面照片及拍6秒视频，即可自助实名认证。");
                ((OrderUrlPresenter) presenter)
                        .openOrderUrlWithShare(13, getString(R.string.zx), bean);

            } else if (getString(R.string.zr).equals(menuName)) {
                ImsiUnlockActivity.start(getActivity());
            } else if (getString(R.string.zt).equals(menuName)) {
                // Same read-card screen as above, started through startIotInstall instead of
                // startOpenCardInstall.
                RealNameReadCardActivity.startIotInstall((AppActivity) getActivity());
            } else if (getString(R.string.zu).equals(menuName)) {
                IotTelNumVerifyActivity.start(getActivity());
            } else if (getString(R.string.zv).equals(menuName)) {
                NumberTypeActivity.start(getActivity());
            } else if (getString(R.string.zo).equals(menuName)) {
                ((OrderUrlPresenter) presenter)
                        .openOrderUrl(25, null);
            } else if (getString(R.string.zn).equals(menuName)) {
                ECardChooseNumActivity.launch(getActivity());
            } else if (getString(R.string.wa).equals(menuName)) {
                CustomerExpandMainActivity.start(getActivity());
            }

        }
    };

}
