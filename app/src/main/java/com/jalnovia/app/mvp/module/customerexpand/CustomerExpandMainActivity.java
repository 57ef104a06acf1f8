/*
 * Hosts the customer expansion screen: a title bar whose right action leads to the record list,
 * with CustomerExpandMainFragment as the content. The activity also checks each new intent sent to
 * it and may forward to GoToneOpenActivity.
 */
package com.jalnovia.app.mvp.module.customerexpand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.module.opencard.gotone.GoToneOpenActivity;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameStore;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameTipActivity;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * 拓展客户主活动
 */

public class CustomerExpandMainActivity extends SimpleBaseActivity {

  /**
   * Starts the activity with no extras.
   */
  public static void start(Context context) {
    // The intent sets no flags, so context should be an Activity; Android requires
    // FLAG_ACTIVITY_NEW_TASK when starting from other contexts.
    context.startActivity(new Intent(context, CustomerExpandMainActivity.class));
  }

  @Override
  public int getLayoutId() {
    return R.layout.ah;
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // The check reads the intent argument, because setIntent is not called and getIntent() would
    // still return the original intent.
    super.onNewIntent(intent);
    // Opens GoToneOpenActivity only when the tip type is 0 and RealNameStore holds auth type 3.
    // Every other combination does nothing.
    if (RealNameTipActivity.getTipType(intent) == 0) {
      if (RealNameStore.getInstance().getAuthType() == 3) {
        GoToneOpenActivity.start(this);
      }
    }
  }

  @Override
  public Activity getActivity2() {
    return this;
  }

  @Override
  public void initViews() {
    // The right title action opens CustomerExpandRecordActivity.
    FragmentNavigator.setTitleWithRightAction(this, getString(R.string.wa), getString(R.string.fo),
        0, new BaseTitleFragment.RightTitleListener() {
          @Override
          public void onTitleClick() {

            // getActivity2 returns this activity, which is the context the record screen starts
            // from.
            CustomerExpandRecordActivity.start(getActivity2());
          }
        });

    FragmentNavigator.setContentFragmentByClass(this, CustomerExpandMainFragment.class);
  }
}
