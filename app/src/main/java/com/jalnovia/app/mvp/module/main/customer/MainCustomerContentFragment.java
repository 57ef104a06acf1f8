/*
 * Builds the customer tab. A title bar fragment goes into a child container, the customer list is
 * added as child content, message polling starts through MsgPresenter, and a page view is tracked.
 * The presenter reports unread messages through showHasNewMsg, which swaps the title bar's right
 * icon and posts a Flag event. The left icon toggles the main activity's drawer. The right icon
 * resets itself and opens the chat list web page.
 */
package com.jalnovia.app.mvp.module.main.customer;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;

import app.framework.base.bean2.Flag;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.webview.WebViewLauncher;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.module.main.MainActivity;
import com.jalnovia.app.mvp.presenter.notice.customer.MsgContract;
import com.jalnovia.app.mvp.presenter.notice.customer.MsgPresenter;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Hosts the title bar and the customer list as child fragments.
 */
public class MainCustomerContentFragment extends MvpBaseFragment implements MsgContract.MsgView {
  @BindView(R.id.hj)
  AppBarLayout base_activity_layout_appbar;
  private BaseTitleFragment titleFragment;

  @Override
  protected int getLayoutId() {
    return R.layout.ah;
  }

  @Override
  public ActivityPresenter createPresenter() {
    return createCustomerPresenter();
  }

  @Override
  public void showHasNewMsg(boolean hasNewMsg) {
    // Results that arrive before initViews has created the title fragment are dropped, and no Flag
    // event is posted for them.
    if (titleFragment != null) {
      titleFragment.setRightTitle(null, hasNewMsg ? R.drawable.pk : R.drawable.a0s);
      HermesEventBus.getDefault().post(new Flag(true));
    }
  }

  @Override
  public void initViews() {
    base_activity_layout_appbar.setPadding(0, 0, 0, 0);
    FragmentManager fragmentManager = getChildFragmentManager();
    titleFragment = new BaseTitleFragment(
        getString(R.string.ft),
        null,
        R.drawable.s_,
        null,
        0,
        () -> {
          // The cast requires the host to be MainActivity; any other host throws
          // ClassCastException on this tap.
          MainActivity mainActivity = (MainActivity) getActivity();
          mainActivity.toggleDrawer();
        },
        () -> {
          // The icon is set to its no-message image before the chat page opens, so it stays that
          // way until showHasNewMsg reports new messages again.
          titleFragment.setRightTitle(null, R.drawable.a0s);
          WebViewLauncher.openUrlWithTitle(getActivity(), ApiUrls.chatListUrl(), null);
        });
    // The title fragment is added before polling starts, so showHasNewMsg finds it set once
    // results come in.
    fragmentManager.beginTransaction().add(R.id.hl, titleFragment).commit();
    FragmentNavigator.addChildContent(this, MainCustomerFragment.class);
    ((MsgPresenter)presenter).startPolling();
    WebtrendsTracker2.trackPage(PageType.CUSTOMER);
  }

  public MsgPresenter createCustomerPresenter() {
    return new MsgPresenter(((AppActivity) getActivity()), this);
  }
}
