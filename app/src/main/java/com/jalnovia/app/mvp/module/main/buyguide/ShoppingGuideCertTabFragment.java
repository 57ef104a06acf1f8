/*
 * Shows one tab of phone numbers as an expandable list in which each group is a number and the
 * expanded group holds status rows built from several presenter responses. Numbers come from a
 * cached ChinaPhoneGsonBean or, when none is cached, from the presenter, and the "tab1" title
 * picks the in-Gd or out-of-Gd list. Tapping a group asks the presenter for that number's status.
 * Each show callback stores its bean and calls refreshItems, which rebuilds the single child list
 * from every stored bean and re-expands the selected group. Only the "tab1" tab gets click and
 * expand listeners.
 */
package com.jalnovia.app.mvp.module.main.buyguide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.EnumLookup;
import app.framework.base.util.PreferenceStore;
import app.framework.base.webview.WebViewLauncher;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.util.CardNumberUtil;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.ChinaPhoneExpandableAdapter;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.BusinessInfo;
import com.jalnovia.app.mvp.model.bean.gsonbean.SaleSearchGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyguide.ChinaPhoneGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyguide.MrkActGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyguide.ShoppingGuideGsonBean;
import com.jalnovia.app.mvp.presenter.notice.buyguide.BuyGuideContract;
import com.jalnovia.app.mvp.presenter.notice.buyguide.BuyGuidePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ShoppingGuideCertTabFragment extends MvpBaseFragment implements BuyGuideContract.BuyGuideView {

  private ChinaPhoneExpandableAdapter adapter;

  /**
   * Left false here, so initViews removes the list's default group arrow.
   */
  private boolean groupIndicatorShown = false;
  /**
   * Groups of the list, one per number, filled from the in-Gd or out-of-Gd list according to
   * tabTitle.
   */
  private List<ChinaPhoneGsonBean.Mobile> mobileList = new ArrayList<>();
  @BindView(R.id.a3t)
  ExpandableListView expandableListView;
  /**
   * Child lists per group; after a refresh it holds only currentItems, which onChildClick reads at
   * index 0 whichever group was tapped.
   */
  List<List<BusinessInfo>> itemGroups = new ArrayList<>();
  /**
   * Rows of the expanded group, rebuilt from scratch by resetSection on each refresh; the int
   * passed to BusinessInfo picks the row kind.
   */
  private List<BusinessInfo> currentItems = new ArrayList<>();
  /**
   * Sale results from showSaleList; when null or empty, refreshItems adds a type 8 placeholder row
   * in their place.
   */
  private List<SaleSearchGsonBean.JsonlistBean> saleItems = new ArrayList<>();

  /**
   * These beans start empty, so a refresh that runs before their response still builds rows; the
   * null branches in addServiceSection and addMarketingSection apply only when a callback delivers
   * null.
   */
  private ShoppingGuideGsonBean richManBean = new ShoppingGuideGsonBean();
  private ShoppingGuideGsonBean kdBean = new ShoppingGuideGsonBean();
  private ShoppingGuideGsonBean mobileStatusBean = new ShoppingGuideGsonBean();
  private MrkActGsonBean marketingBean = new MrkActGsonBean();

  /**
   * Index of the last tapped group; refreshItems and showError re-expand it.
   */
  private int selectedGroup;
  /**
   * Loaded lazily in addMarketingSection; its region feeds each product row.
   */
  private TokenLoginBean tokenLoginBean;
  /**
   * novalue of the last tapped group, passed to every presenter load and shown in the header row.
   */
  private String selectedNoValue;
  private ChinaPhoneGsonBean chinaPhoneBean;
  private final int initialTab = 0;
  private String tabTitle;
  /**
   * Passed to loadSaleList; while it is 0, refreshItems rebuilds the service rows and the status
   * row before adding sale rows.
   */
  private int pageIndex = 0;
  private boolean hasMore = true;
  /**
   * Set by showGuideLookup; until then refreshItems ends the list with a type 9 row, whose click
   * requests that lookup.
   */
  private boolean mobileStatusLoaded = false;

  /**
   * Stores the tab title and number data as arguments, which loadPhoneData reads back during
   * initViews.
   */
  public static ShoppingGuideCertTabFragment newInstance(String tabTitle, String gdNumInfo) {
    Bundle bundle = new Bundle();
    ShoppingGuideCertTabFragment fragment = new ShoppingGuideCertTabFragment();
    bundle.putString("tabTitle", tabTitle);
    bundle.putString("tabData", gdNumInfo);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * mobileList is filled before the adapter is built, so cached numbers show at once.
   */
  @Override public void initViews() {
    loadPhoneData();
    if (!groupIndicatorShown) {
      expandableListView.setGroupIndicator(null);
    }
    adapter = new ChinaPhoneExpandableAdapter(getActivity(), mobileList, R.layout.kc, itemGroups);
    // 外框设置适配器
    expandableListView.setAdapter(adapter);
    if ("tab1".equals(tabTitle)) {
      //group 监听
      expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
          selectedNoValue = mobileList.get(groupPosition).getNovalue();
          selectedGroup = groupPosition;
          // A tap on an expanded group only collapses it; a tap on a collapsed one requests
          // status, and the group is expanded later through selectedGroup by refreshItems or
          // showError.
          if (expandableListView.isGroupExpanded(groupPosition)) {
            expandableListView.collapseGroup(groupPosition);
          } else {
            // need refresh data;
            ((BuyGuidePresenter) presenter).loadMobileStatus(selectedNoValue, true);
          }
          // Returning true keeps the list from expanding or collapsing the group by itself.
          return true;
        }
      });

      // 展开一组时收起其他组
      expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
        @Override public void onGroupExpand(int groupPosition) {
          for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (groupPosition != i &&
                expandableListView.isGroupExpanded(groupPosition)) { // 判断是否是展开状态
              expandableListView.collapseGroup(i);
            }
          }
        }
      });
      // 子项点击
      expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {
          // Uses childPosition as an index into the first list, the only one a refresh leaves;
          // with no rows yet the click is ignored.
          List<BusinessInfo> infos = itemGroups.isEmpty() ? null : itemGroups.get(0);
          if (infos != null) {
            BusinessInfo info = infos.get(childPosition);
            // The checks run in order, so a click on view awt wins over the row type, and the type
            // checks win over the axe and axi view ids.
            if (info != null) {
              // 处理二级点击事件
              if (v.getId() == R.id.awt) {
                ((BuyGuidePresenter) presenter).submitOrder(info.getTitle(), info.getContent(),
                    info.getEndTime(), selectedNoValue, info.getUrl(), info.getTime());
                // reason holds the product's commURL set in addMarketingSection; the order is
                // submitted before the page opens.
                WebViewLauncher.openUrl(getActivity(), info.getReason());
              } else if (info.getType() == 7) {
                String employeeId =
                    PreferenceStore.getInstance().getValue("hsh_config", "employee_id") + "";
                // The URL is built from the product id stored in note, the current time in
                // milliseconds and the stored employee id.
                WebViewLauncher.openUrl(getActivity(),
                    ApiUrls.selectBlurbUrl(info.getNote(), new Date().getTime() + "", employeeId));
              } else if (info.getType() == 9) {
                ((BuyGuidePresenter) presenter).loadGuideLookup(selectedNoValue, true);
              } else if (v.getId() == R.id.axe) {
                ((BuyGuidePresenter) presenter).loadGuideSummary(selectedNoValue, true);
              } else if (v.getId() == R.id.axi) {
                ((BuyGuidePresenter) presenter).loadGuideDetail(selectedNoValue, true);
              } else if (info.getCount() == 3 && info.getStatus() == 2) {
                ((BuyGuidePresenter) presenter).loadMrkAct(selectedNoValue, true);
              }
            }
          }
          // Returning false lets the list run its default child-click handling as well.
          return false;
        }
      });
    }
  }

  /**
   * On a cache hit the list is filled synchronously; on a miss the presenter is asked and
   * showChinaPhone fills the list later.
   */
  private void loadPhoneData() {
    tabTitle = getArguments().getString("tabTitle");
    String tabData = getArguments().getString("tabData");

    ChinaPhoneGsonBean chinaPhoneGsonBean =
        (ChinaPhoneGsonBean) PreferenceStore.getInstance()
            .getObject("chinaPhoneGsonBean", "chinaPhoneGsonBean", ChinaPhoneGsonBean.class);

    if (null != chinaPhoneGsonBean) {
      chinaPhoneBean = chinaPhoneGsonBean;
      if (null != chinaPhoneBean) {
        if ("tab1".equals(tabTitle)) {
          mobileList.addAll(chinaPhoneBean.getListInGd());
        } else {
          mobileList.addAll(chinaPhoneBean.getListOutOfGd());
        }
      }
    } else {
      ((BuyGuidePresenter) presenter).loadChinaPhone(tabData);
    }
  }

  /**
   * Rebuilds the rows from all stored beans, so responses may arrive in any order. Before the
   * lookup the rows are header, marketing section, service section and a type 9 row; after it with
   * no sales they are header, marketing, service, a status row and a type 8 row with R.string.ci.
   */
  private void refreshItems() {
    if (mobileStatusLoaded) {
      if (pageIndex == 0) {
        addServiceSection();
        currentItems.add(new BusinessInfo(2).setCode("wochacha")
            .setCity(mobileStatusBean.getMobileStatusDescription()));

        if (saleItems == null || saleItems.size() == 0) {
          currentItems.add(new BusinessInfo(8).setStatus(1)
              .setCount(7)
              .setMobile(getString(R.string.ci)));
        }
      }

      // Each sale becomes a type 7 row: note carries the product id used by onChildClick, sign
      // reads "name colour|size", and channel is the formatted sell price prefixed with ¥.
      if (saleItems != null && saleItems.size() > 0) {
        for (SaleSearchGsonBean.JsonlistBean saleItem : saleItems) {
          currentItems.add(new BusinessInfo(7).setNote(
              String.valueOf(saleItem.getProdid()))
              .setSource(saleItem.getImage())
              .setSort(saleItem.getStorenum())
              .setSign(saleItem.getProdname() + " " + saleItem.getColor() + "|" + saleItem.getSize())
              .setChannel(
                  "¥" + com.app.jaf.util.NumberUtils.getTwoDecimalFormat().format(saleItem.getSellprice())));
        }
      }
    } else {
      addServiceSection();
      currentItems.add(new BusinessInfo(9));
    }
    // The rebuilt list becomes the only child group; notifying and re-expanding shows the new rows
    // under the selected number.
    itemGroups.add(currentItems);
    adapter.notifyDataSetChanged();
    expandableListView.expandGroup(selectedGroup, true);
  }

  /**
   * Starts with the marketing section, since that resets the rows, then adds the "服务类" title, a
   * type 5 row from richManBean and a type 6 row from kdBean, each replaced by a status-2 row when
   * its bean is null.
   */
  private void addServiceSection() {
    addMarketingSection();
    currentItems.add(
        new BusinessInfo(2).setCode("服务类"));
    if (richManBean != null) {
      currentItems.add(new BusinessInfo(5).setMobile(
          String.valueOf(richManBean.getRichManStatus())).setAddress(richManBean.getRichManStatusDescription()));
    } else {
      currentItems.add(new BusinessInfo(5).setStatus(2));
    }
    if (kdBean != null) {
      currentItems.add(new BusinessInfo(6).setAddress(
          String.valueOf(kdBean.getKdStatus()))
          .setEmail(kdBean.getMobileKdStatusDescription())
          .setToken(kdBean.getKdName())
          .setRemark(kdBean.getStartDate()));
    } else {
      currentItems.add(new BusinessInfo(6).setStatus(2));
    }
  }

  /**
   * Calls resetSection first, so it must run before anything else is appended. Under the "营销类"
   * title it lists sub-activities by level, each followed by one type 4 row per product with a
   * non-empty commURL; with no sub-activities it adds a status-1 placeholder, and with a null bean
   * a status-2 one.
   */
  private void addMarketingSection() {
    resetSection();
    // Read from PreferenceStore once and kept for later refreshes.
    if (tokenLoginBean == null) {
      tokenLoginBean =
          (TokenLoginBean) PreferenceStore.getInstance()
              .getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);
    }
    currentItems.add(
        new BusinessInfo(2).setCode("营销类"));
    if (marketingBean != null) {
      if (marketingBean.getSubactList() != null && marketingBean.getSubactList().size() > 0) {
        // 按活动级别从高到低排序
        Collections.sort(marketingBean.getSubactList(), new Comparator() {

          @Override public int compare(Object o1, Object o2) {
            return compareSubActs((MrkActGsonBean.SubActBean) o1, (MrkActGsonBean.SubActBean) o2);
          }

          // Non-numeric levels count as 0 and the result is o2level - o1level, so higher levels
          // sort first: comparing level "3" with level "1" gives 1 - 3 = -2, which places "3"
          // ahead.
          private int compareSubActs(MrkActGsonBean.SubActBean subActBean,
              MrkActGsonBean.SubActBean subActBean2) {
            int o2level =
                CardNumberUtil.isNumeric(subActBean2.getSubactLevel()) ? Integer.parseInt(subActBean2.getSubactLevel())
                    : 0;
            int o1level =
                CardNumberUtil.isNumeric(subActBean.getSubactLevel()) ? Integer.parseInt(subActBean.getSubactLevel())
                    : 0;

            return o2level - o1level;
          }
        });
        for (MrkActGsonBean.SubActBean subActBean : marketingBean.getSubactList()) {
          currentItems.add(new BusinessInfo(3).setPhone(
              subActBean.getSubactName()));
          if (subActBean.getProdList() != null && subActBean.getProdList().size() > 0) {
            for (MrkActGsonBean.ProdBean prodBean : subActBean.getProdList()) {
              if (!TextUtils.isEmpty(prodBean.getCommURL())) {
                // Packs the data that onChildClick passes to submitOrder: title is the
                // sub-activity code, content the target code, url the tpID, time the region
                // description and endTime the product code.
                currentItems.add(new BusinessInfo(4).setName(
                    selectedNoValue)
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
        }
      } else {
        currentItems.add(new BusinessInfo(8).setStatus(1)
            .setCount(3)
            .setMobile(getString(R.string.ch)));
      }
    } else {
      currentItems.add(new BusinessInfo(8).setStatus(2)
          .setCount(3)
          .setMobile(getString(R.string.co)));
    }
  }

  /**
   * Clears both lists and starts the rows with a type 1 header holding the selected number.
   */
  private void resetSection() {
    currentItems.clear();
    itemGroups.clear();
    currentItems.add(new BusinessInfo(1).setName(selectedNoValue));
  }

  @Override protected int getLayoutId() {
    return R.layout.f2;
  }

  /**
   * Retcode 0 re-requests the marketing, detail and summary data; any other code replaces the rows
   * with one type 10 row carrying retmsg and re-expands the selected group.
   */
  @Override public void showError(HttpResponse response) {
    if (response.getRetcode() == 0) {
      ((BuyGuidePresenter) presenter).loadMrkAct(selectedNoValue, true);
      ((BuyGuidePresenter) presenter).loadGuideDetail(selectedNoValue, true);
      ((BuyGuidePresenter) presenter).loadGuideSummary(selectedNoValue, true);
    } else {
      String errorMsg = response.getRetmsg();
      currentItems.clear();
      itemGroups.clear();
      currentItems.add(new BusinessInfo(10).setProvince(errorMsg));
      itemGroups.add(currentItems);
      adapter.notifyDataSetChanged();
      expandableListView.expandGroup(selectedGroup, true);
    }
  }

  @Override public ActivityPresenter createPresenter() {
    return newPresenter();
  }

  /**
   * Caches the result for later loadPhoneData calls, refills mobileList for this tab and updates
   * the count on the matching tab of the parent fragment, found by tag; a null result only
   * redraws.
   */
  @Override public void showChinaPhone(ChinaPhoneGsonBean chinaPhone) {
    chinaPhoneBean = chinaPhone;
    if (null != chinaPhoneBean) {
      PreferenceStore.getInstance()
          .putObject("chinaPhoneGsonBean", "chinaPhoneGsonBean", chinaPhoneBean);
      mobileList.clear();
      ShoppingGuideCertHomeFragment fragment = (ShoppingGuideCertHomeFragment) getActivity().
          getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_BASE_CONTENT");
      if ("tab1".equals(tabTitle)) {
        fragment.setLeftTabText(0, chinaPhoneBean.getListInGd().size());
        mobileList.addAll(chinaPhoneBean.getListInGd());
      } else {
        fragment.setRightTabText(1, chinaPhoneBean.getListOutOfGd().size());
        mobileList.addAll(chinaPhoneBean.getListOutOfGd());
      }
    }
    // 数据刷新
    adapter.notifyDataSetChanged();
  }

  @Override public void showMrkAct(MrkActGsonBean marketing) {
    marketingBean = marketing;
    refreshItems();
  }

  public BuyGuidePresenter newPresenter() {
    return new BuyGuidePresenter((AppActivity) getActivity(), this);
  }

  @Override public void showGuideDetail(ShoppingGuideGsonBean richMan) {
    richManBean = richMan;
    refreshItems();
  }

  @Override public void showShoppingGuide(ShoppingGuideGsonBean shoppingGuide) {

  }

  @Override
  public void showSaleList(List<SaleSearchGsonBean.JsonlistBean> saleSearchItems, boolean hasMore) {
    this.hasMore = hasMore;
    // Replaces rather than appends the sale items before rebuilding.
    saleItems = saleSearchItems;
    refreshItems();
  }

  /**
   * Chains to the sale list request; the rebuild happens when showSaleList answers, not here.
   */
  @Override public void showGuideLookup(ShoppingGuideGsonBean mobileStatus) {
    mobileStatusLoaded = true;
    mobileStatusBean = mobileStatus;
    ((BuyGuidePresenter) presenter).loadSaleList(pageIndex, false);
  }

  @Override public void showGuideSummary(ShoppingGuideGsonBean kdStatus) {
    kdBean = kdStatus;
    refreshItems();
  }
}
