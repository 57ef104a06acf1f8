/*
 * Lets the user search phone numbers by an entered number and three optional filters, page through
 * the results in an XRecyclerView, and act on one chosen row. A query is built from the input and
 * the names selected in the three filter popups and handed to CustomerExpandMainPresenter, which
 * answers through showRecords, showMessage or showEmpty. Those callbacks share phoneNumbers,
 * pageIndex and hasMore with the click, refresh and load-more handlers, so the list, the page
 * counter and the end flag change together. The two action buttons act on the row picked in
 * phoneAdapter.
 */
package com.jalnovia.app.mvp.module.customerexpand;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.framework.base.constants.RegionCode;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.Validator;
import app.framework.main.view.PopupHelper;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.data.StringConfig;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.ExpandMainAdapter;
import com.jalnovia.app.mvp.adapter.PopupSelectAdapter;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.customerexpand.CustomerExpandMainGsonBean;
import com.jalnovia.app.mvp.module.opencard.cardactivate.CardTelActivity;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.presenter.customerexpand.CustomerExpandMainContract;
import com.jalnovia.app.mvp.presenter.customerexpand.CustomerExpandMainPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

public class CustomerExpandMainFragment extends MvpBaseFragment
    implements XRecyclerView.LoadingListener, CustomerExpandMainContract.View2 {

  @BindView(R.id.a6x)
  EditText phone_input;

  @BindView(R.id.a6w)
  TextView phone_query;

  @BindView(R.id.a6y)
  View limit1;

  @BindView(R.id.a6z)
  ImageView limit1_ic;

  @BindView(R.id.a70)
  TextView limit1_tv;

  @BindView(R.id.a71)
  View limit2;

  @BindView(R.id.a72)
  ImageView limit2_ic;

  @BindView(R.id.a73)
  TextView limit2_tv;

  @BindView(R.id.a74)
  View limit3;

  @BindView(R.id.a75)
  ImageView limit3_ic;

  @BindView(R.id.a76)
  TextView limit3_tv;

  @BindView(R.id.a7_)
  Button button_no;

  @BindView(R.id.a7a)
  Button button_yes;

  /**
   * Empty-state image; showRecords hides it once the list holds any row.
   */
  @BindView(R.id.a6s)
  ImageView null_iv;

  /**
   * Anchor below which all three filter popups open; its screen position also sets their height.
   */
  @BindView(R.id.a6r)
  View tab_line;

  /**
   * Paged result list. initViews turns pull-to-refresh off and keeps load-more on, with this
   * fragment as the listener.
   */
  @BindView(R.id.a6v)
  XRecyclerView phone_list;

  /**
   * 条件筛选requestParam
   */
  private PopupSelectAdapter limit1Adapter;

  /**
   * Like limit1Adapter, each of these adapters stays null until its popup is first built, so every
   * query sends an empty string for that filter until then.
   */
  private PopupSelectAdapter limit2Adapter;

  private PopupSelectAdapter limit3Adapter;

  //筛选
  private PopupHelper limit1Popup;

  private PopupHelper limit2Popup;

  private PopupHelper limit3Popup;

  /**
   * 列表adapter
   */
  private ExpandMainAdapter phoneAdapter;

  /**
   * Backing list that phoneAdapter reads directly. Rows built with type 1 hold a returned number
   * with its location and number type; rows built with type 2 hold one line of text, such as an
   * error or the end-of-list note.
   */
  private List<QueryParam> phoneNumbers = new ArrayList<QueryParam>();

  /**
   * 条件筛选是否被选择上了
   */
  private boolean limit1Selected = false;

  /**
   * Each flag is true while its popup is open. The click handler sets it and the dismiss callback
   * toggles it back, so a second tap on an open filter does nothing.
   */
  private boolean limit2Selected = false;

  private boolean limit3Selected = false;

  /**
   * 用来显示筛选项目
   */
  private List<QueryParam> limit1Options = new ArrayList<>();

  /**
   * Each popup's initializer fills its own list: limit1 and limit2 get four fixed name/code pairs,
   * and limit3Options gets one entry per RegionCode value.
   */
  private List<QueryParam> limit2Options = new ArrayList<>();

  private List<QueryParam> limit3Options = new ArrayList<>();

  /**
   * Next page to request. Starts at 1, grows by one per page shown, and is reset to 1 by
   * a new query, showMessage, showEmpty and onRefresh.
   */
  private int pageIndex = 1;

  //是否有更多标识
  private boolean hasMore = true;

  @Override protected int getLayoutId() {
    return R.layout.fo;
  }

  /**
   * 控制两个按钮的可用不可用，buydtlBusState非-1就改变为可用按钮
   */
  public void setButtonsEnabled(int buydtlBusState) {
    // Both branches set the background, text color and clickability of both buttons, so the result
    // depends only on the latest call.
    if (buydtlBusState == -1) {
      button_no.setBackgroundResource(R.color.da);
      button_yes.setBackgroundResource(R.color.da);
      button_yes.setTextColor(getResources().getColor(R.color.bh));
      button_no.setTextColor(getResources().getColor(R.color.bh));
      button_no.setClickable(false);
      button_yes.setClickable(false);
    } else {
      button_no.setBackgroundResource(R.drawable.d);
      button_yes.setBackgroundResource(R.color.b3);
      button_yes.setTextColor(getResources().getColor(R.color.gu));
      button_no.setTextColor(getResources().getColor(R.color.b3));
      button_no.setClickable(true);
      button_yes.setClickable(true);
    }
  }

  /**
   * Treats a message from the presenter as the end of the current query. It shows a warning
   * dialog, resets paging to the first page, ends both loading indicators and replaces the list
   * with a single type-2 row holding the message.
   */
  @Override public void showMessage(String message) {
    getDialogManager().setTitle("警告").setMessage(message).show();
    //重置pageIndex
    pageIndex = 1;

    phone_list.refreshComplete();
    phone_list.loadMoreComplete();

    phoneNumbers.clear();
    if (phoneNumbers.size() > 0) {
      null_iv.setVisibility(View.GONE);
    }
    phoneNumbers.add(new QueryParam(2, message));
    phoneAdapter.notifyDataSetChanged();
  }

  @Override
  public void showRecords(List<CustomerExpandMainGsonBean.TarnuminfolistBean.TarnuminfoBean> data) {
    //处理刷新、加载更多相关
    phone_list.refreshComplete();
    phone_list.loadMoreComplete();

    //将pageIndex++
    pageIndex++;
    // Each record becomes a type-1 row holding the number, an empty second field, the record's
    // location and its number type.
    for (CustomerExpandMainGsonBean.TarnuminfolistBean.TarnuminfoBean uc : data) {
      phoneNumbers.add(new QueryParam(1, uc.getTarnum(), "", uc.getHlocation(), uc.getTarnumtype()));
    }
    // Example: a page of 7 records adds 7 rows plus the end-of-list text taken from StringConfig,
    // and stops further load-more. A full page of 10 leaves hasMore true.
    if (data.size() < 10) {
      phoneNumbers.add(new QueryParam(2,
          StringConfig.getInstance().getString("Ir0002", "-已经到底啦-")));
      hasMore = false;
    }
    if (phoneNumbers.size() > 0) {
      null_iv.setVisibility(View.GONE);
    }
    // The same -1 is passed to selectItem whenever a filter popup closes, so both kinds of list
    // change reset the selection in the same way.
    phoneAdapter.selectItem(-1);
    phoneAdapter.notifyDataSetChanged();
  }

  /**
   * Wires every clickable view to the single shared clickListener and starts the action buttons
   * unclickable.
   */
  @Override public void initViews() {
    phone_query.setOnClickListener(clickListener);
    limit1.setOnClickListener(clickListener);
    limit2.setOnClickListener(clickListener);
    limit3.setOnClickListener(clickListener);
    button_no.setOnClickListener(clickListener);
    button_yes.setOnClickListener(clickListener);
    //按钮先不可以点击
    button_no.setClickable(false);
    button_yes.setClickable(false);
    //设置适配器
    phoneAdapter = new ExpandMainAdapter(getActivity(), phoneNumbers, this);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    phone_list.setLayoutManager(linearLayoutManager);
    phone_list.setPullRefreshEnabled(false);
    phone_list.setLoadingMoreEnabled(true);
    phone_list.setLoadingListener(this);

    phone_list.setAdapter(phoneAdapter);
    phoneAdapter.notifyDataSetChanged();
  }

  @Override public ActivityPresenter createPresenter() {
    return newPresenter();
  }

  public CustomerExpandMainPresenter newPresenter() {
    // The cast requires the host activity to be an AppActivity.
    return new CustomerExpandMainPresenter((AppActivity) getActivity(), this);
  }

  View.OnClickListener clickListener = new View.OnClickListener() {
    // Routes every click by view id after reporting it to EventTrace.
    @Override public void onClick(View v) {
      EventTrace.onClickEvent(v);
      switch (v.getId()) {
        case R.id.a6w://查询
          //检查
          if (Validator.hasValidLength(phone_input.getText().toString().trim())) {
            hasMore = true;
            pageIndex = 1;
            phoneNumbers.clear();
            phoneAdapter.notifyDataSetChanged();

            String limit1Request = "";
            String limit2Request = "";
            String limit3Request = "";
            // A filter whose popup has never been opened contributes an empty string.
            if (limit1Adapter != null) limit1Request = limit1Adapter.getSelectedName();
            if (limit2Adapter != null) limit2Request = limit2Adapter.getSelectedName();
            if (limit3Adapter != null) limit3Request = limit3Adapter.getSelectedName();

            ((CustomerExpandMainPresenter) presenter).searchMainNumbers(
                phone_input.getText().toString().trim(), limit1Request, limit2Request, limit3Request,
                "1", "10");
          } else {
            getDialogManager().setTitle("警告").setMessage("请输入正确的电话号码").show();
          }
          break;
        case R.id.a6y://条件筛选1
          // Opening a filter switches its label and icon to the active style; the dismiss callback
          // restores them.
          if (!limit1Selected) {
            limit1_tv.setTextColor(getResources().getColor(R.color.b3));
            limit1_ic.setImageResource(R.drawable.oo);
            showLimit1Filter();
            limit1Selected = !limit1Selected;
          }
          break;
        case R.id.a71://条件筛选2
          if (!limit2Selected) {
            limit2_tv.setTextColor(getResources().getColor(R.color.b3));
            limit2_ic.setImageResource(R.drawable.oo);
            showLimit2Filter();
            limit2Selected = !limit2Selected;
          }
          break;
        case R.id.a74://条件筛选3
          if (!limit3Selected) {
            limit3_tv.setTextColor(getResources().getColor(R.color.b3));
            limit3_ic.setImageResource(R.drawable.oo);
            showLimit3Filter();
            limit3Selected = !limit3Selected;
          }
          break;
        case R.id.a7_:
          // Both actions read the row at the adapter's selected position. The buttons start
          // unclickable and become clickable only through setButtonsEnabled with a value other
          // than -1.
          RealNameReadCardActivity.startCustomerExpandInstall((AppActivity) getActivity(),
              phoneNumbers.get(phoneAdapter.getSelectedPosition()).getName());
          break;
        case R.id.a7a:
          CardTelActivity.startWithTarTel(getActivity(),
              phoneNumbers.get(phoneAdapter.getSelectedPosition()).getName());
          break;
      }
    }
  };

  /**
   * Builds the popup on first use and reuses the same instance afterwards. The initializer creates
   * limit1Adapter over limit1Options and adds four fixed options, each with a display name and a
   * code.
   */
  private void showLimit1Filter() {
    if (limit1Popup == null) {
      limit1Popup = new PopupHelper(getActivity());
      limit1Popup.setAnchorView(tab_line)
          .setLayoutRes(R.layout.db)
          .setGravity(0)
          .setExtraOffset(1)
          .setDimBackground(false)
          .setHeight(computePopupHeight())
          .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
          .setInitializer(new PopupHelper.PopupInitializer() {
            @Override public void initView(View root, final PopupWindow window) {
              View tz_bg = root.findViewById(R.id.tz);//背景
              // An alpha of 100 out of 255 makes the backdrop semi-transparent, and tapping the
              // backdrop dismisses the window.
              tz_bg.getBackground().setAlpha(100);
              XRecyclerView u0_xrv = (XRecyclerView) root.findViewById(R.id.u0);
              limit1Adapter =
                  new PopupSelectAdapter(getActivity(), limit1Options, window);
              RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), u0_xrv, limit1Adapter);

              limit1Options.add(new QueryParam("其他商机", "OTHER", false));
              limit1Options.add(new QueryParam("异网商机", "DIFFCARRIER", false));
              limit1Options.add(new QueryParam("宽带商机", "WINDBAND", false));
              limit1Options.add(new QueryParam("漫入商机", "ROAMING", false));
              limit1Adapter.notifyDataSetChanged();
              tz_bg.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                  EventTrace.onClickEvent(v);
                  window.dismiss();
                }
              });
            }
          })
          .setDismissCallback(new PopupHelper.DismissCallback() {
            // Dismissal flips limit1Selected back, restores the idle style, empties phoneNumbers
            // and resets the selection, so results from the earlier filter are dropped before the
            // next query.
            @Override public void onDismiss2() {
              limit1_tv.setTextColor(getResources().getColor(R.color.bc));
              limit1_ic.setImageResource(R.drawable.op);
              limit1Selected = !limit1Selected;

              //关闭popup的时候清除数据
              phoneNumbers.clear();
              phoneAdapter.selectItem(-1);
            }
          })
          .showBelowAnchor();
    } else {
      limit1Popup.showBelowAnchor();
    }
  }

  /**
   * Same pattern as showLimit1Filter, using limit2Adapter and four fixed options on limit2Options.
   */
  private void showLimit2Filter() {
    if (limit2Popup == null) {
      limit2Popup = new PopupHelper(getActivity());
      limit2Popup.setAnchorView(tab_line)
          .setLayoutRes(R.layout.db)
          .setGravity(0)
          .setExtraOffset(1)
          .setDimBackground(false)
          .setHeight(computePopupHeight())
          .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
          .setInitializer(new PopupHelper.PopupInitializer() {
            @Override public void initView(View root, final PopupWindow window) {
              View tz_bg = root.findViewById(R.id.tz);//背景
              tz_bg.getBackground().setAlpha(100);
              XRecyclerView u0_xrv = (XRecyclerView) root.findViewById(R.id.u0);
              limit2Adapter =
                  new PopupSelectAdapter(getActivity(), limit2Options, window);
              RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), u0_xrv, limit2Adapter);

              limit2Options.add(new QueryParam("移动", "CMCC", false));
              limit2Options.add(new QueryParam("电信", "CTCC", false));
              limit2Options.add(new QueryParam("联通", "CUCC", false));
              limit2Options.add(new QueryParam("其他", "OTHER", false));
              limit2Adapter.notifyDataSetChanged();
              tz_bg.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                  EventTrace.onClickEvent(v);
                  window.dismiss();
                }
              });
            }
          })
          .setDismissCallback(new PopupHelper.DismissCallback() {
            @Override public void onDismiss2() {
              limit2_tv.setTextColor(getResources().getColor(R.color.bc));
              limit2_ic.setImageResource(R.drawable.op);
              limit2Selected = !limit2Selected;

              phoneNumbers.clear();
              phoneAdapter.selectItem(-1);
            }
          })
          .showBelowAnchor();
    } else {
      limit2Popup.showBelowAnchor();
    }
  }

  /**
   * Same pattern again, but the options come from RegionCode, one per value, using each value's
   * name and code.
   */
  private void showLimit3Filter() {
    if (limit3Popup == null) {
      limit3Popup = new PopupHelper(getActivity());
      limit3Popup.setAnchorView(tab_line)
          .setLayoutRes(R.layout.db)
          .setGravity(0)
          .setExtraOffset(1)
          .setDimBackground(false)
          .setHeight(computePopupHeight())
          .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
          .setInitializer(new PopupHelper.PopupInitializer() {
            @Override public void initView(View root, final PopupWindow window) {
              View tz_bg = root.findViewById(R.id.tz);//背景
              tz_bg.getBackground().setAlpha(100);
              XRecyclerView u0_xrv = (XRecyclerView) root.findViewById(R.id.u0);
              limit3Adapter =
                  new PopupSelectAdapter(getActivity(), limit3Options, window);
              RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), u0_xrv, limit3Adapter);

              for (RegionCode areaBean : RegionCode.values()) {
                limit3Options.add(
                    new QueryParam(areaBean.getName(), areaBean.getCode(), false));
              }
              limit3Adapter.notifyDataSetChanged();
              tz_bg.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                  EventTrace.onClickEvent(v);
                  window.dismiss();
                }
              });
            }
          })
          .setDismissCallback(new PopupHelper.DismissCallback() {
            @Override public void onDismiss2() {
              limit3_tv.setTextColor(getResources().getColor(R.color.bc));
              limit3_ic.setImageResource(R.drawable.op);
              limit3Selected = !limit3Selected;

              phoneNumbers.clear();
              phoneAdapter.selectItem(-1);
            }
          })
          .showBelowAnchor();
    } else {
      limit3Popup.showBelowAnchor();
    }
  }

  /**
   * Returns the distance from the bottom edge of tab_line to the bottom of the screen. Example: on
   * a screen 1920 px tall, a line at y 400 that is 2 px high gives 1518 px. It relies on the
   * measured height and screen position, so it must run after layout.
   */
  private int computePopupHeight() {
    int[] location = new int[2];
    tab_line.getLocationOnScreen(location);
    int anchorHeight = tab_line.getMeasuredHeight();
    int screenHeight = getResources().getDisplayMetrics().heightPixels;
    return screenHeight - anchorHeight - location[1];
  }

  /**
   * Requests the page stored in pageIndex, with size 10 and the current input and filter names.
   * onLoadMore calls it, so after page 1 has been shown the next request asks for "2".
   */
  public void queryPhoneNumbers() {
    String limit1Request = "";
    String limit2Request = "";
    String limit3Request = "";
    if (limit1Adapter != null) limit1Request = limit1Adapter.getSelectedName();
    if (limit2Adapter != null) limit2Request = limit2Adapter.getSelectedName();
    if (limit3Adapter != null) limit3Request = limit3Adapter.getSelectedName();
    ((CustomerExpandMainPresenter) presenter).searchMainNumbers(phone_input.getText()
            .toString()
            .trim(), limit1Request, limit2Request, limit3Request, pageIndex + "",
        "10");
  }

  /**
   * Ends both loading indicators, stops further load-more and restarts paging without changing
   * the list.
   */
  @Override public void showEmpty() {
    phone_list.refreshComplete();
    phone_list.loadMoreComplete();
    pageIndex = 1;
    hasMore = false;
  }

  /**
   * Clears the list, turns load-more back on and requests page "1" again with the current input
   * and filters. It then sets pageIndex to 1, so the next load-more continues from that page once
   * showRecords advances it.
   */
  @Override public void onRefresh() {
    phoneNumbers.clear();
    phoneAdapter.notifyDataSetChanged();
    hasMore = true;
    String limit1Request = "";
    String limit2Request = "";
    String limit3Request = "";
    if (limit1Adapter != null) limit1Request = limit1Adapter.getSelectedName();
    if (limit2Adapter != null) limit2Request = limit2Adapter.getSelectedName();
    if (limit3Adapter != null) limit3Request = limit3Adapter.getSelectedName();

    ((CustomerExpandMainPresenter) presenter).searchMainNumbers(
        phone_input.getText().toString().trim(), limit1Request, limit2Request, limit3Request, "1",
        "10");
    pageIndex = 1;
  }

  /**
   * Fetches the next page only while hasMore is true; otherwise it just ends the loading indicator
   * so the list stops waiting.
   */
  @Override public void onLoadMore() {
    if (hasMore) {
      queryPhoneNumbers();
    } else {
      phone_list.loadMoreComplete();
    }
  }
}
