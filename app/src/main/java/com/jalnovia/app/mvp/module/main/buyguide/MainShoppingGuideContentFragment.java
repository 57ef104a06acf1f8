/*
 * Builds a shopping guide card list for one phone number from several presenter responses and a
 * paged sale list. Each response handler stores its bean and calls refreshItems, which clears
 * items and rebuilds every row in a fixed order: number header, marketing section, service
 * section, then either a type 9 row or, after showGuideLookup, a status row and the goods. Row
 * clicks go back to the presenter for reloads or an order, or open web pages. Pull-to-refresh and
 * load-more stay off until showGuideLookup turns them on.
 */
package com.jalnovia.app.mvp.module.main.buyguide;

import android.text.TextUtils;
import android.view.View;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.EnumLookup;
import app.framework.base.util.PreferenceStore;
import app.framework.base.webview.WebViewLauncher;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.CardNumberUtil;
import com.app.jaf.util.NumberUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.CardListAdapter;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.BusinessInfo;
import com.jalnovia.app.mvp.model.bean.gsonbean.SaleSearchGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyguide.ChinaPhoneGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyguide.MrkActGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyguide.ShoppingGuideGsonBean;
import com.jalnovia.app.mvp.presenter.notice.buyguide.BuyGuideContract;
import com.jalnovia.app.mvp.presenter.notice.buyguide.BuyGuidePresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MainShoppingGuideContentFragment extends MvpBaseFragment implements BuyGuideContract.BuyGuideView, HeaderFooterAdapter.OnHeaderFooterClickListener, XRecyclerView.LoadingListener {

    @BindView(R.id.nc)
    XRecyclerView rec_result;

    private CardListAdapter adapter;
    private String mobileNo;
    private TokenLoginBean tokenLoginBean;
    /**
     * Cleared and refilled in place, never reassigned, because this is the instance handed to the
     * adapter in initViews; clicks index into it by position.
     */
    private List<BusinessInfo> items = new ArrayList<>();
    /**
     * Goods from every page loaded so far; showSaleList starts a fresh list on page 0 and appends
     * on later pages.
     */
    private List<SaleSearchGsonBean.JsonlistBean> saleSearchList = new ArrayList<>();
    /**
     * richManBean and kdBean start as empty beans, so a rebuild before their responses takes the
     * non-null branch in addServiceSection; only a null response selects the status 2 row.
     */
    private ShoppingGuideGsonBean richManBean = new ShoppingGuideGsonBean();
    private ShoppingGuideGsonBean kdBean = new ShoppingGuideGsonBean();
    private ShoppingGuideGsonBean mobileStatusBean = new ShoppingGuideGsonBean();

    private final int initialPage = 0;
    /**
     * Sale list page. Page 0 replaces the stored goods, and higher pages append goods to them.
     */
    private int pageIndex = 0;
    private MrkActGsonBean mrkActBean = new MrkActGsonBean();
    /**
     * Starts true, so onLoadMore only marks the list as exhausted until showSaleList reports that
     * more pages exist.
     */
    private boolean noMoreData = true;
    /**
     * Set by showGuideLookup; decides whether refreshItems ends with the goods area or with the
     * type 9 row that starts the lookup.
     */
    private boolean loaded = false;


    /**
     * Every rebuild starts here, and the clear is what keeps repeated refreshItems calls from
     * duplicating rows.
     */
    private void addMobileHeader() {
        items.clear();
        items.add(new BusinessInfo(1).setName(mobileNo));
    }

    /**
     * Adds one type 3 row per subact, followed by a type 4 row for each of its products with a
     * non-empty commURL. An empty subact list gives a type 8 row with status 1, and a null
     * mrkActBean gives one with status 2, both with count 3; the click handler treats status 2
     * with count 3 as a retry of loadMrkAct. The token bean is read from PreferenceStore once and
     * reused for the region on product rows.
     */
    private void addMarketingSection() {
        addMobileHeader();
        if (tokenLoginBean == null) {
            tokenLoginBean = (TokenLoginBean) PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);
        }
        items.add(new BusinessInfo(2).setCode("营销类"));
        if (mrkActBean != null) {
            if (mrkActBean.getSubactList() != null && mrkActBean.getSubactList().size() > 0) {
                // Highest subact level first; a non-numeric level counts as 0
                Collections.sort(mrkActBean.getSubactList(), new Comparator<MrkActGsonBean.SubActBean>() {
                                     @Override
                                     public int compare(MrkActGsonBean.SubActBean left, MrkActGsonBean.SubActBean right) {
                                         // Example: levels "5", "2" and "x" sort to 5, 2, then x
                                         // as 0.
                                         int rightLevel = CardNumberUtil.isNumeric(right.getSubactLevel()) ? Integer.parseInt(right.getSubactLevel()) : 0;
                                         int leftLevel = CardNumberUtil.isNumeric(left.getSubactLevel()) ? Integer.parseInt(left.getSubactLevel()) : 0;
                                         return rightLevel - leftLevel;
                                     }
                                 }
                );
                for (MrkActGsonBean.SubActBean subActBean : mrkActBean.getSubactList()) {
                    items.add(new BusinessInfo(3).setPhone(subActBean.getSubactName()));
                    if (subActBean.getProdList() != null && subActBean.getProdList().size() > 0) {
                        for (MrkActGsonBean.ProdBean prodBean : subActBean.getProdList()) {
                            // The row keeps what submitOrder needs in generic slots: title is the
                            // subact code, content the target code, url the tpID, time the region
                            // description and endTime the product code; reason holds the commURL
                            // opened on click.
                            if (!TextUtils.isEmpty(prodBean.getCommURL()))
                                items.add(new BusinessInfo(4)
                                        .setName(mobileNo)
                                        .setTitle(subActBean.getSubactCode())
                                        .setContent(subActBean.getTargetCode())
                                        .setUrl(subActBean.getTpID())
                                        .setTime(EnumLookup.getDescByCode(tokenLoginBean.getRegion()))
                                        .setEndTime(prodBean.getProductCode())
                                        .setStartTime(prodBean.getCommName())
                                        .setExtra(prodBean.getActDiction())
                                        .setReason(prodBean.getCommURL()));
                        }
                    }
                }
            } else {
                items.add(new BusinessInfo(8)
                        .setStatus(1)
                        .setCount(3)
                        .setMobile(getString(R.string.ch)));
            }
        } else {
            items.add(new BusinessInfo(8)
                    .setStatus(2)
                    .setCount(3)
                    .setMobile(getString(R.string.co)));
        }

    }

    /**
     * Runs the marketing rebuild first, then adds one type 5 row from richManBean and one type 6
     * row from kdBean, falling back to the same type with status 2 when a bean is null.
     */
    private void addServiceSection() {
        addMarketingSection();
        items.add(new BusinessInfo(2).setCode("服务类"));

        if (richManBean != null)
            items.add(new BusinessInfo(5)
                    .setMobile(String.valueOf(richManBean.getRichManStatus()))
                    .setAddress(richManBean.getRichManStatusDescription()));
        else
            items.add(new BusinessInfo(5).setStatus(2));
        if (kdBean != null)
            items.add(new BusinessInfo(6)
                    .setAddress(String.valueOf(kdBean.getKdStatus()))
                    .setEmail(kdBean.getMobileKdStatusDescription())
                    .setToken(kdBean.getKdName())
                    .setRemark(kdBean.getStartDate()));
        else
            items.add(new BusinessInfo(6).setStatus(2));
    }


    /**
     * The refresh and load-more indicators are ended first so they stop on every path. The list is
     * then rebuilt and the adapter notified once. Before the lookup only a type 9 row follows the
     * service section; after it come a wochacha status row, then either a type 8 placeholder with
     * count 7 or one type 7 row per stored good.
     */
    private void refreshItems() {
        rec_result.refreshComplete();
        rec_result.loadMoreComplete();
        if (loaded) {
            // The whole list is rebuilt, with the goods of every loaded page
            addServiceSection();
            items.add(new BusinessInfo(2)
                    .setCode("wochacha")
                    .setCity(mobileStatusBean.getMobileStatusDescription()));
            // With no goods loaded, a placeholder row is shown.
            if (saleSearchList == null || saleSearchList.size() == 0)
                items.add(new BusinessInfo(8)
                        .setStatus(1)
                        .setCount(7)
                        .setMobile(getString(R.string.ci)));
            if (saleSearchList != null && saleSearchList.size() > 0) {
                for (SaleSearchGsonBean.JsonlistBean jsonlistBean : saleSearchList) {
                    // note keeps the product id for the click handler. sign joins name, colour and
                    // size, so "A", "Red" and "L" give "A Red|L".
                    items.add(new BusinessInfo(7)
                            .setNote(String.valueOf(jsonlistBean.getProdid()))
                            .setSource(jsonlistBean.getImage())
                            .setEmail(String.valueOf(jsonlistBean.getStorenum()))
                            .setSign(jsonlistBean.getProdname() + " " + jsonlistBean.getColor() + "|" + jsonlistBean.getSize())
                            .setChannel("¥" + NumberUtils.getTwoDecimalFormat().format(jsonlistBean.getSellprice())));
                }
            }
        } else {
            addServiceSection();
            items.add(new BusinessInfo(9));
        }

        adapter.notifyDataSetChanged();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.e6;
    }

    /**
     * The number comes from the host activity's intent. Paging stays off until showGuideLookup.
     * Each of the three responses rebuilds the whole list, so the rows shown don't depend on which
     * arrives first.
     */
    @Override
    public void initViews() {
        mobileNo = getActivity().getIntent().getStringExtra("mobileNo");
        adapter = new CardListAdapter(getActivity(), items);
        adapter.setOnHeaderFooterClickListener(this);

        RecyclerViewHelper.setupRefreshableList((AppActivity) getActivity(), rec_result, adapter, this);
        rec_result.setPullRefreshEnabled(false);
        rec_result.setLoadingMoreEnabled(false);

        ((BuyGuidePresenter) presenter).loadMrkAct(mobileNo, true);
        ((BuyGuidePresenter) presenter).loadGuideDetail(mobileNo, true);
        ((BuyGuidePresenter) presenter).loadGuideSummary(mobileNo, true);
    }


    /**
     * Checks run in order and the first match wins. The awt button on a product row submits the
     * order and opens its commURL. A type 7 row opens the blurb page with the product id, the
     * current time in milliseconds and the stored employee id. A type 9 row starts the lookup, axe
     * and axi reload summary and detail, and the status 2, count 3 row retries the marketing load.
     */
    @Override
    public void onHeaderFooterClick(HeaderFooterAdapter headerFooterAdapter, View view, int position) {
        BusinessInfo bean = items.get(position);
        if (view.getId() == R.id.awt) {
            ((BuyGuidePresenter) presenter).submitOrder(bean.getTitle(), bean.getContent(), bean.getEndTime(), mobileNo, bean.getUrl(), bean.getTime());
            WebViewLauncher.openUrl(getActivity(), bean.getReason());
        } else if (bean.getType() == 7) {
            String employeeId = "" + PreferenceStore.getInstance().getValue("hsh_config", "employee_id");
            WebViewLauncher.openUrl(getActivity(), ApiUrls.selectBlurbUrl(bean.getNote(), new Date().getTime() + "", employeeId));
        } else if (bean.getType() == 9) {
            ((BuyGuidePresenter) presenter).loadGuideLookup(mobileNo, true);
        } else if (view.getId() == R.id.axe) {
            ((BuyGuidePresenter) presenter).loadGuideSummary(mobileNo, true);
        } else if (view.getId() == R.id.axi) {
            ((BuyGuidePresenter) presenter).loadGuideDetail(mobileNo, true);
        } else if (bean.getCount() == 3 && bean.getStatus() == 2) {
            ((BuyGuidePresenter) presenter).loadMrkAct(mobileNo, true);
        }
    }


    @Override
    public void onRefresh() {
        // Returning to page 0 makes showSaleList replace the stored goods.
        pageIndex = initialPage;
        ((BuyGuidePresenter) presenter).loadSaleList(pageIndex, false);
    }

    @Override
    public void onLoadMore() {
        // Otherwise the next page is requested; for example, after page 0 this asks for page 1.
        if (!noMoreData) {
            pageIndex++;
            ((BuyGuidePresenter) presenter).loadSaleList(pageIndex, false);
        } else {
            rec_result.setNoMore(noMoreData);
        }
    }


    @Override
    public void showError(HttpResponse response) {

    }


    @Override
    public void showChinaPhone(ChinaPhoneGsonBean chinaPhoneBean) {

    }

    @Override
    public void showGuideDetail(ShoppingGuideGsonBean richManBean) {
        this.richManBean = richManBean;
        refreshItems();
    }

    @Override
    public void showGuideSummary(ShoppingGuideGsonBean kdBean) {
        this.kdBean = kdBean;
        refreshItems();
    }

    /**
     * The list is not rebuilt here; rows switch to the loaded layout when showSaleList calls
     * refreshItems. pageIndex is 0 on the first lookup.
     */
    @Override
    public void showGuideLookup(ShoppingGuideGsonBean mobileStatusBean) {
        loaded = true;
        rec_result.setPullRefreshEnabled(true);
        rec_result.setLoadingMoreEnabled(true);
        this.mobileStatusBean = mobileStatusBean;
        ((BuyGuidePresenter) presenter).loadSaleList(pageIndex, false);
    }

    /**
     * Example: page 0 with 10 goods leaves 10 stored, and page 1 with 10 more leaves 20 type 7
     * rows. A null list still updates noMoreData and refreshes.
     */
    @Override
    public void showSaleList(List<SaleSearchGsonBean.JsonlistBean> saleSearchList, boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (pageIndex == initialPage) this.saleSearchList = new ArrayList<>();
        if (saleSearchList != null) this.saleSearchList.addAll(saleSearchList);
        refreshItems();

    }

    @Override
    public void showMrkAct(MrkActGsonBean bean) {
        this.mrkActBean = bean;
        refreshItems();
    }

    @Override
    public void showShoppingGuide(ShoppingGuideGsonBean bean) {

    }

    @Override
    public ActivityPresenter createPresenter() {
        return createBuyGuidePresenter();
    }

    /**
     * The BuyGuidePresenter casts in this fragment hold because createPresenter returns this
     * object; the host activity must be an AppActivity.
     */
    public BuyGuidePresenter createBuyGuidePresenter() {
        return new BuyGuidePresenter((AppActivity) getActivity(), this);
    }
}
