/*
 * Starts an activity whose only content is KDAddTvImsResultTipFragment. launch packs an
 * AddTvImsBean into the start intent. initViews then sets the title and installs the fragment,
 * which reads the bean back from this activity's intent.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandtvandims;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvImsBean;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class KDAddTvImsResultTipActivity extends SimpleBaseActivity {

  public static void launch(Context context, AddTvImsBean addTvImsBean) {
    Intent intent = new Intent(context, KDAddTvImsResultTipActivity.class);
    Bundle bundle = new Bundle();
    // The fragment's initViews reads this same "ADDTVIMSBEAN" key, so the two strings must stay
    // identical.
    bundle.putParcelable("ADDTVIMSBEAN", addTvImsBean);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  @Override public int getLayoutId() {
    return R.layout.ah;
  }

  @Override public Activity getHostActivity() {
    return this;
  }

  @Override public void initViews() {
    FragmentNavigator.setTitle(this, getString(R.string.bp));
    FragmentNavigator.setContentFragmentByClass(this, KDAddTvImsResultTipFragment.class);
  }
}
