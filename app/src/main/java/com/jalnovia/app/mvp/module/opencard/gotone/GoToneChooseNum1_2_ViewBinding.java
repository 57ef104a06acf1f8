/*
 * Looks up the four views of GoToneChooseNum1_2 by id into its fields when constructed, and sets
 * them back to null in unbind.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class GoToneChooseNum1_2_ViewBinding implements Unbinder {
  private GoToneChooseNum1_2 target;

  @UiThread
  public GoToneChooseNum1_2_ViewBinding(GoToneChooseNum1_2 target, View source) {
    this.target = target;

    // getNum is bound as a TextView, and it acts as a button only through the click listener set
    // in initViews.
    target.getNum = Utils.findRequiredViewAsType(source, R.id.aa0, "field 'getNum'", TextView.class);
    target.result_num = Utils.findRequiredViewAsType(source, R.id.aa1, "field 'result_num'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.aa2, "field 'money'", TextView.class);
    // goNext must be a Button in the layout, or the lookup fails.
    target.goNext = Utils.findRequiredViewAsType(source, R.id.aa3, "field 'goNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoToneChooseNum1_2 target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getNum = null;
    target.result_num = null;
    target.money = null;
    target.goNext = null;
  }
}
