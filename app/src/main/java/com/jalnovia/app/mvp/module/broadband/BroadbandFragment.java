/*
 * Builds a broadband menu page. initViews fills four item lists, keeping an item only when it has
 * no permission key or TokenManager holds a token for that key, then wraps each non-empty list in
 * a titled MenuGroup and shows the groups in the recycler view. Taps are debounced and dispatched
 * by comparing the tapped item's label with the same string resources used to build the items;
 * each branch opens an activity, opens a web page or makes an order-URL request. The
 * OpenUrlPresenter fetches a city URL that arrives in onUrlReceived and is used when its item is
 * tapped.
 */
package com.jalnovia.app.mvp.module.broadband;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;

import app.framework.base.bean.ShareBean;
import app.framework.base.net.ServerConfig;
import app.framework.base.helper.ToastHelper;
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
import com.jalnovia.app.mvp.module.broadband.broadbandmove.BroadBandMoveLoginActivity;
import com.jalnovia.app.mvp.module.broadband.broadbandopen.AddAddressVersonTwoActivity;
import com.jalnovia.app.mvp.module.broadband.broadbandopen.BroadBandOpenActivity;
import com.jalnovia.app.mvp.module.broadband.broadbandphone.BroadbandPhoneAuthActivity;
import com.jalnovia.app.mvp.module.broadband.broadbandquery.BroadbandQueryOrderActivity;
import com.jalnovia.app.mvp.module.broadband.broadbandrenew.BroadBandRenewActivity;
import com.jalnovia.app.mvp.module.broadband.broadbandtvandims.KDAddTvImsLoginActivity;
import com.jalnovia.app.mvp.module.broadband.broadbandupdate.BroadBandUpdateLoginActivity;
import com.jalnovia.app.mvp.module.broadband.hemobile.HeMobileLoginActivity;
import com.jalnovia.app.mvp.module.broadband.kdaddtv.KDAddTvActivity;
import com.jalnovia.app.mvp.prefs.TokenManager;
import com.jalnovia.app.mvp.prefs.UserSession;
import com.jalnovia.app.mvp.presenter.broadbandopen.f.OpenUrlContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.f.OpenUrlPresenter;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlContract;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class BroadbandFragment extends MvpBaseFragment implements OpenUrlContract.OpenUrlView, OrderUrlContract.OrderUrlView {

    /**
     * Groups shown by the adapter, in the order initViews adds them.
     */
    private List<MenuGroup> sections = new ArrayList<>();
    private List<MenuGroup.MenuItem2> openItems =  new ArrayList<>();
    private List<MenuGroup.MenuItem2> queryItems = new ArrayList<>();
    private List<MenuGroup.MenuItem2> channelItems = new ArrayList<>();
    private List<MenuGroup.MenuItem2> familyItems = new ArrayList<>();
    /**
     * Set only by onUrlReceived and null until then; the click branch shows a toast while it is
     * empty.
     */
    private String cityUrl;

    /**
     * Token gate shared by all four add methods: an empty key always admits the item. Adding the
     * R.string.bu item also starts the city URL request, so the request is made only when that
     * item is shown. The cast expects presenter to be the OpenUrlPresenter type that
     * createPresenter returns.
     */
    private void addOpenItem(String name, @DrawableRes int icon, String key) {
        if (TextUtils.isEmpty(key) || (TokenManager.getInstance().hasToken(key))) {
            if (getString(R.string.bu).equals(name)) {
                ((OpenUrlPresenter) presenter).queryOpenUrl();
            }
            openItems.add(new MenuGroup.MenuItem2(name, icon));
        }
    }

    private void addQueryItem(String name, @DrawableRes int icon, String key) {
        if (TextUtils.isEmpty(key) || (TokenManager.getInstance().hasToken(key))) {
            queryItems.add(new MenuGroup.MenuItem2(name, icon));
        }
    }

    private void addChannelItem(String name, @DrawableRes int icon, String key) {
        if (TextUtils.isEmpty(key) || (TokenManager.getInstance().hasToken(key))) {
            channelItems.add(new MenuGroup.MenuItem2(name, icon));
        }
    }
    private void addFamilyItem(String name, @DrawableRes int icon, String key) {
        if (TextUtils.isEmpty(key) || (TokenManager.getInstance().hasToken(key))) {
            familyItems.add(new MenuGroup.MenuItem2(name, icon));
        }
    }

    @Override
    public void initViews() {
        // Created here rather than in createPresenter, so the order-URL clicks rely on initViews
        // having run first.
        orderUrlPresenter = new OrderUrlPresenter((AppActivity)getActivity(),this);
        //开户业务
        openItems.clear();
        queryItems.clear();
        channelItems.clear();
        familyItems.clear();
        // The call order sets the item order within each group, and a hidden item leaves no gap.
        addOpenItem(getString(R.string.bt), R.drawable.o7, "BROADBAND_OPENACCOUNT_ENABLE");
        addOpenItem(getString(R.string.c0), R.drawable.o9, "BB_CHECK_PROGRESS_ENABLE");
        addOpenItem(getString(R.string.c2), R.drawable.oc, "NEW_KD_PRE_ENABLE");
        addOpenItem(getString(R.string.bu), R.drawable.o8, "BROADBAND_CITYURL_ENABLE");
        addOpenItem(getString(R.string.bv), R.drawable.o3, "BROADBAND_KDOPENBUSINESS_ENABLE"); //开户补录
        addOpenItem(getString(R.string.bi),R.drawable.r1, "KD_ADDESSCOVER_ENABLE"); //地址覆盖

        //新增宽带受理窗口
        addOpenItem(getString(R.string.c4),R.drawable.vw, "NEW_Business_Order_ENABLE");

        //查询业务
        addQueryItem(getString(R.string.bx), R.drawable.o5, "BB_CHECK_ACCOUNT_ENABLE");
        addQueryItem(getString(R.string.bk), R.drawable.od, "BROADBAND_GROUP_ENABLE");
        addQueryItem(getString(R.string.broadband_renew), R.drawable.ob, "BROADBAND_RECHARGE_ENABLE");
        addQueryItem(getString(R.string.c3), R.drawable.oe, "NEW_KD_SPEEDUP_ENABLE");
        addQueryItem(getString(R.string.by), R.drawable.o6, "NEW_KD_MOVE_ENABLE");
        addQueryItem(getString(R.string.ur), R.drawable.oa, "NEW_MOBILE_KD_ENABLE");
        addQueryItem(getString(R.string.bj), R.drawable.o2, "NEW_KD_KDMOBILETV_ENABLE");
        addQueryItem(getString(R.string.r9), R.drawable.qk, "Broadband_ImsInstall_ENABLE");
        addQueryItem(getString(R.string.br), R.drawable.of, "BROADBAND_VS_MARKET_ENABLE");

        //渠道相关
        addChannelItem(getString(R.string.bz), R.drawable.o_, "BB_CHECK_ORDER_ENABLE");
        addChannelItem(getString(R.string.a3l), R.drawable.vc, "Broadband_SaleKnowledge_ENABLE");

        //数字家庭
        addFamilyItem(getString(R.string.pi), R.drawable.o4, "HE_MOBILE_KD_ENABLE");

        // Groups are added in the order open, query, family, channel, which differs from the order
        // the lists were filled; an empty list adds no group.
        if (openItems.size() > 0) {
            sections.add(new MenuGroup("宽带开户").setItems(openItems));
        }
        if (queryItems.size() > 0) {
            sections.add(new MenuGroup("查询办理").setItems(queryItems));
        }
        if (familyItems.size() > 0) {
            sections.add(new MenuGroup("数字家庭").setItems(familyItems));
        }
        if (channelItems.size() > 0) {
            sections.add(new MenuGroup("渠道相关").setItems(channelItems));
        }
        // Every item in every group reports taps to the single itemClickListener, which dispatches
        // by label.
        NestedCategoryAdapter adapter = new NestedCategoryAdapter((AppActivity) getActivity(), sections,itemClickListener);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), xRecyclerView, adapter);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }
    public OpenUrlPresenter newPresenter() {
        return new OpenUrlPresenter((AppActivity)getActivity(),this);
    }
    @BindView(R.id.hr)
    XRecyclerView xRecyclerView;
    /**
     * Dispatch depends on label text: each branch compares the label with a string resource. Two
     * items with the same text would both take the first matching branch, and changing a resource
     * changes the item and its branch together.
     */
    private DebouncedRecycleClickListener itemClickListener = new DebouncedRecycleClickListener() {
        @Override
        protected void onItemDebouncedClick(View v, Object o, int position) {
            String name = ((MenuGroup.MenuItem2) o).getLabel();
            if (getString(R.string.bt).equals(name)) {
                BroadBandOpenActivity.launch(getActivity());
            } else if (getString(R.string.broadband_renew).equals(name)) {
                BroadBandRenewActivity.start(getActivity());
            }else if(getString(R.string.c0).equals(name)){
                orderUrlPresenter.openOrderUrl(20,null);
            }
            else if (getString(R.string.bu).equals(name)) {
               // cityUrl stays empty until onUrlReceived has run, so a tap before the reply, or
               // after a reply with an empty URL, shows the toast.
               if(!TextUtils.isEmpty(cityUrl)) {
                   WebViewLauncher.openUrlWithTitle(getActivity(),cityUrl, getString(R.string.bu));
               }else{
                   ToastHelper.getInstance().showLong("后台未进地址行配置");
               }
            } else if (getString(R.string.by).equals(name)) {
                BroadBandMoveLoginActivity.start(getActivity());
            } else if (getString(R.string.c3).equals(name)) {
                BroadBandUpdateLoginActivity.launch(getActivity());
            } else if (getString(R.string.bx).equals(name)) {
                // These two pages are built from ServerConfig's base address plus a fixed path,
                // and open with a null title.
                WebViewLauncher.openUrlWithTitle(getActivity(), ServerConfig.buildUrl("/appserver/kd/kdSearchIndex.jsps"), null);
            } else if (getString(R.string.c2).equals(name)) {
                WebViewLauncher.openUrlWithTitle(getActivity(), ServerConfig.buildUrl("/appserver/kdPreregistration/index.jsps"), null);
            } else if (getString(R.string.bz).equals(name)) {
                BroadbandQueryOrderActivity.start(getActivity());
            } else if (getString(R.string.a3l).equals(name)) {
                WebViewLauncher.openUrl(getActivity(),ApiUrls.saleKnowledgeUrl());
            } else if (getString(R.string.r9).equals(name)) {
                WebViewLauncher.openUrl(getActivity(), ApiUrls.imsInstallLogin);
            } else if (getString(R.string.bj).equals(name)) {
               KDAddTvActivity.start(getActivity());
            } else if(getString(R.string.ur).equals(name)){
                BroadbandPhoneAuthActivity.start(getActivity());
            } else if(getString(R.string.bk).equals(name)){
                KDAddTvImsLoginActivity.start(getActivity());
            }else if(getString(R.string.bv).equals(name)){
                // Fully qualified because the simple name BroadBandOpenActivity is already
                // imported from the broadbandopen package for the first branch.
                com.jalnovia.app.mvp.module.broadband.broadbandbusiness.BroadBandOpenActivity.start(getActivity());
            }else if(getString(R.string.bi).equals(name)){
                AddAddressVersonTwoActivity.startWithTitle(getActivity(),name);
            }else if(getString(R.string.c4).equals(name)){
                //新增宽带受理窗口
                String uid=UserSession.getInstance().getH5AccountId();
                // Adds the operator token and the H5 account id from UserSession as query
                // parameters on the base URL's hash route.
                String url=ServerConfig.getBaseUrl()+"/flowengineui/wf.html#/busiOpp?token="+UserSession.getInstance().getOperatorToken() +
                        "&uid="+uid+"&ucCode=UC_CODE_PLACEHOLDER&clientCode=&tenantCode=TENANT_CODE_PLACEHOLDER" ;
                WebViewLauncher.openUrlWithTitle(getActivity(), url, null);

            } else if(getString(R.string.pi).equals(name)){
                HeMobileLoginActivity.start(getActivity());
            }else if(getString(R.string.br).equals(name)){
                // The share data built here is sent with the order request of type 30, with the
                // item label as its title.
                ShareBean shareBean=  new ShareBean();
                shareBean.setShareType(31).setContent("算一算还能更划算").setLinkUrl("https://res.example/hshbroadbandcompare/images/shareimg.jpg").setTitle("一键畅享更快更省的通信服务");
               orderUrlPresenter.openOrderUrlWithShare(30,getString(R.string.br),shareBean);
            }
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.ex;
    }

    @Override
    public void onUrlReceived(String url) {
       // Callback for the city URL request started in addOpenItem; it only stores the URL for
       // later taps.
       this.cityUrl=url;
    }

    @Override
    public void showOrderUrl(int type, GetOrdersUrlGsonBean result) {

    }

    private OrderUrlPresenter orderUrlPresenter;
}
