/*
 * Runs the sale screen's toolbar. It shows the logged-in user's name and id, toggles the main
 * drawer, and offers a three-entry popup menu: start a barcode scan, open ApiUrls.addCart, or open
 * the chat list in a web view. initViews must run before any click, because it sets the listeners,
 * takes the parent MainSaleContentFragment and fills menuItems. A scan returns under request code
 * 6001. onActivityResult sends valid codes to BarCodePresenter, whose answer arrives in
 * showScanResult and either opens a page or offers a rescan dialog. A Flag event sets the more
 * icon to one drawable, and the chat entry sets it to another.
 */
package com.jalnovia.app.mvp.module.main.sale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.framework.base.bean2.Flag;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.viewholder.ImageTextHolder;
import app.framework.base.webview.WebViewLauncher;
import app.framework.main.view.PopupHelper;
import app.framework.main.view.PopupHelper.DismissCallback;
import app.framework.main.view.PopupHelper.PopupInitializer;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.codescan.MipcaActivityCapture;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter.OnItemClickListener;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.CardNumberUtil;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.module.main.MainActivity;
import com.jalnovia.app.mvp.prefs.UserSession;
import com.jalnovia.app.mvp.presenter.barcode.BarCodeContract;
import com.jalnovia.app.mvp.presenter.barcode.BarCodePresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainSaleToolbarFragment extends MvpBaseFragment implements BarCodeContract.View2 {

  @BindView(R.id.bae)
  ImageView ic_more;

  @BindView(R.id.bad)
  ImageView ic_nav;

  @BindView(R.id.ba9)
  TextView tv_name;

  @BindView(R.id.ba_)
  TextView tv_id;

  /**
   * Set in initViews by casting getParentFragment, so this fragment must be hosted in a
   * MainSaleContentFragment; both rescan dialogs anchor to its coordinator layout.
   */
  private MainSaleContentFragment parentFragment;

  /**
   * Replaced by a new helper on each press of the more icon; only the latest one is kept.
   */
  private PopupHelper popup = null;

  /**
   * Attached to ic_more in initViews; onToolbarClick maps that id to showMoreMenu.
   */
  private View.OnClickListener moreClickListener = new ToolbarClickListener(this);

  /**
   * Each QueryParam holds a drawable id in its level slot and a label as its name. The list order
   * sets the actions, since the popup handler switches on the row position.
   */
  private List<QueryParam> menuItems;

  private void showMoreMenu() {
    // Builds a new popup under ic_more from R.layout.dw each time. The list and its adapter are
    // set up inside the initializer, once the popup's view exists.
    popup = new PopupHelper(getActivity());
    popup.setAnchorView(ic_more).setGravity(Gravity.TOP | Gravity.RIGHT).setLayoutRes(R.layout.dw)
        .setInitializer(new PopupInitializer() {
          @Override
          public void initView(final View view, final PopupWindow window) {
            XRecyclerView xRecyclerView = (XRecyclerView) view.findViewById(R.id.vj);
            MoreMenuAdapter mAdapter = new MoreMenuAdapter(getActivity(), menuItems);
            RecyclerViewHelper.setupLinearList((AppActivity)getActivity(), xRecyclerView, mAdapter);
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
              @Override
              public void onItemClick(View itemView, Object item, int position) {
                // The popup is dismissed before any action, so it is not left open over whatever
                // screen comes next.
                window.dismiss();
                switch (position) {
                  case 0:
                    // Position 0 starts the scanner for a result with the fragment as caller,
                    // using the same 6001 code that onActivityResult handles.
                    MipcaActivityCapture.startForResult(getActivity(), MainSaleToolbarFragment.this, 6001);
                    break;
                  case 1:
                    WebViewLauncher.openUrl(getActivity(), ApiUrls.addCart);
                    break;
                  case 2:
                    WebViewLauncher.openUrlWithTitle(getActivity(), ApiUrls.chatListUrl(), null);
                    // Opening the chat list also sets the more icon to the s9 drawable, the
                    // counterpart of the s6 drawable that onMsgEvent applies.
                    ic_more.setImageResource(R.drawable.s9);
                    break;
                }
              }
            });
          }
        }).setDismissCallback(new DismissCallback() {
      @Override
      public void onDismiss2() {
      }
    });
    popup.showBelowAnchor();
  }


  private class MoreMenuAdapter extends HeaderFooterAdapter<QueryParam> {

    public MoreMenuAdapter(Context context, List<QueryParam> items) {
      super(context, items);
    }

    @Override
    protected int getItemLayoutId(int viewType, QueryParam item) {
      return R.layout.pv;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, QueryParam item, int position) {
      // Reads menuItems by position instead of the item argument. With three entries, only row 2
      // hides its b5z child.
      if (position == menuItems.size() - 1) {
        viewHolder.setVisible(R.id.b5z, false);
      }
      ImageTextHolder holder = new ImageTextHolder(viewHolder.getView(R.id.b5y));
      // The level value is a drawable resource id, as set in initViews.
      holder.getLeftImage().setImageResource(menuItems.get(position).getLevel());
      holder.getText().setText(menuItems.get(position).getName());
      holder.getText().setTextColor(getResources().getColor(R.color.bc));
    }
  }


  @Override
  protected int getLayoutId() {
    return R.layout.rg;
  }

  @Override
  public void showScanResult(int status, String payload, String message) {
    // Found: the product's page (payload is its url) opens in the app's web page screen.
    if (status == 0) {
      WebViewLauncher.openUrl(getActivity(), payload);
      return;
    }
    // A non-zero status shows the centered dialog only when the message is non-empty; otherwise
    // nothing is shown. Cancel only dismisses. Rescan restarts the scanner with code 6001 and then
    // dismisses.
    if (!TextUtils.isEmpty(message)) {
      new PopupHelper(getActivity(), parentFragment.getCoordinatorLayout(), Gravity.CENTER, R.layout.dc,
          new PopupInitializer() {
        @Override
        public void initView(View view, final PopupWindow window) {
          TextView textMsg = (TextView) view.findViewById(R.id.u1);
          TextView text_cancel = (TextView) view.findViewById(R.id.u2);
          TextView text_scan = (TextView) view.findViewById(R.id.u3);
          textMsg.setText(message);
          text_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              EventTrace.onClickEvent(v);
              window.dismiss();
            }
          });
          text_scan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              EventTrace.onClickEvent(v);
              MipcaActivityCapture.startForResult(getActivity(), MainSaleToolbarFragment.this, 6001);
              window.dismiss();
            }
          });
        }
      }).showAtBottom();
    }
  }

  /**
   * Dispatches clicks from the toolbar views.
   */
  final void onToolbarClick(View v) {
    // The ba3 case opens ApiUrls.redirectToCity with a fixed title; any other id falls through and
    // does nothing.
    switch (v.getId()) {
      case R.id.bae:// more
        showMoreMenu();
        break;
      case R.id.ba3:
        WebViewLauncher.openUrlWithTitle(getActivity(), ApiUrls.redirectToCity, "和商汇");
        break;
    }
  }

  @Override
  public void initViews() {
    ic_more.setOnClickListener(moreClickListener);
    // The parent is taken here, before any scan result can arrive, because the dialogs need its
    // coordinator layout.
    parentFragment = (MainSaleContentFragment) this.getParentFragment();
    // Expects a login bean to be present. The id line is the yi string followed directly by the
    // boss id.
    TokenLoginBean loginBean = UserSession.getInstance().getLoginBean();
    tv_name.setText(loginBean.getName());
    tv_id.setText(getString(R.string.yi) + loginBean.getBossId());

    // Entry order fixes the menu actions: showMoreMenu handles positions 0, 1 and 2 in this order.
    menuItems = new ArrayList<>();
    menuItems.add(new QueryParam(R.drawable.ve, "扫码"));
    menuItems.add(new QueryParam(R.drawable.va, "购物车"));
    menuItems.add(new QueryParam(R.drawable.vd, "消息"));
    ic_nav.setOnClickListener(new NavClickListener(this));
  }

  final void onNavClick(View v) {
    // The cast holds only when the hosting activity is MainActivity; the drawer handling is left
    // to its toggleDrawer.
    MainActivity mainActivity = (MainActivity)getActivity();
    mainActivity.toggleDrawer();
  }

  @Override
  public ActivityPresenter createPresenter() {
    return newPresenter();
  }

  /**
   * Passes this fragment as the presenter's view, so lookup results come back through
   * showScanResult. onActivityResult casts presenter back to this type to call queryBarCode.
   */
  public BarCodePresenter newPresenter() {
    return new BarCodePresenter((AppActivity) this.getActivity(), this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 6001:// 扫码
        // Only RESULT_OK is handled, so a cancelled scan does nothing. The scanned text is read
        // from the result extra.
        if (resultCode == getActivity().RESULT_OK) {
          Bundle bundle = data.getExtras();
          String result = bundle.getString("result");
          // The trimmed text must pass CardNumberUtil.isValid, but the untrimmed string is what
          // goes to queryBarCode.
          if (!TextUtils.isEmpty(result) && CardNumberUtil.isValid(result.trim())) { // 正确的商品条形码
            ((BarCodePresenter)presenter).queryBarCode(result);
          } else {
            // Empty or invalid codes get the same rescan dialog as a failed lookup, with a fixed
            // message in place of the presenter's.
            new PopupHelper(getActivity(), parentFragment.getCoordinatorLayout(), Gravity.CENTER, R.layout.dc,
                new PopupInitializer() {
                  @Override
                  public void initView(View view, final PopupWindow window) {
                    TextView textMsg = (TextView) view.findViewById(R.id.u1);
                    TextView text_cancel = (TextView) view.findViewById(R.id.u2);
                    TextView text_scan = (TextView) view.findViewById(R.id.u3);
                    textMsg.setText("您扫描的条形码有误，重扫？");
                    text_cancel.setOnClickListener(new OnClickListener() {
                      @Override
                      public void onClick(View v) {
                        EventTrace.onClickEvent(v);
                        window.dismiss();
                      }
                    });
                    text_scan.setOnClickListener(new OnClickListener() {
                      @Override
                      public void onClick(View v) {
                        EventTrace.onClickEvent(v);
                        MipcaActivityCapture.startForResult(getActivity(), MainSaleToolbarFragment.this, 6001);
                        window.dismiss();
                      }
                    });
                  }
                }).showAtBottom();
          }
        }
        break;
    }
  }


  /**
   * Runs on the main thread because it changes a view. Any Flag event, whatever it holds, sets the
   * more icon to the s6 drawable. It fires only while this fragment is registered with EventBus.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMsgEvent(Flag flag) {
    ic_more.setImageResource(R.drawable.s6);
  }
}
