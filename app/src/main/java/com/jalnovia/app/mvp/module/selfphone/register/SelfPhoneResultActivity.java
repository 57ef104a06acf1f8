/*
 * Shows the registration result: start() packs a result type and the IMEI list into the intent,
 * and initViews() picks the title from the type and loads the result fragment as content.
 */
package com.jalnovia.app.mvp.module.selfphone.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

public class SelfPhoneResultActivity extends SimpleBaseActivity {

  public static void start(Context srcFragment, int resultType, List<? extends Parcelable>
      imeiList) {
    Intent intent = new Intent(srcFragment, SelfPhoneResultActivity.class);
    intent.putExtra("KEY_RESULT_TYPE", resultType);
    // The raw cast requires the caller to pass an ArrayList; any other List implementation throws
    // ClassCastException.
    intent.putParcelableArrayListExtra("KEY_RESULT_VALUE", (ArrayList) imeiList);
    srcFragment.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.ah;
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public void initViews() {
    // A missing extra defaults to 1. Type 3 selects one title string and every other value selects
    // the other.
    int resultType = getIntent().getIntExtra("KEY_RESULT_TYPE", 1);
    FragmentNavigator.setTitle(this, resultType == 3 ? getString(R.string.a4q) : getString(R.string.a54));
    FragmentNavigator.setContentFragmentByClass(this, SelfPhoneResultFragment
        .class);
  }
}
