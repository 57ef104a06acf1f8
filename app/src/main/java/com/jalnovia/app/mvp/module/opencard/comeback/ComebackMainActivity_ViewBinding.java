/*
 * Looks up the four views of ComebackMainActivity by id under a given root and stores them in its
 * fields, then clears them again on unbind. findRequiredViewAsType fails, naming the field, if an
 * id is absent or of the wrong type.
 */
package com.jalnovia.app.mvp.module.opencard.comeback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class ComebackMainActivity_ViewBinding implements Unbinder {
  private ComebackMainActivity target;

  @UiThread
  public ComebackMainActivity_ViewBinding(ComebackMainActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.ju, "field 'iv_back'", ImageView.class);
    target.ly_goals = Utils.findRequiredViewAsType(source, R.id.a52, "field 'ly_goals'", LinearLayout.class);
    target.ly_mine = Utils.findRequiredViewAsType(source, R.id.a53, "field 'ly_mine'", LinearLayout.class);
    target.ly_open = Utils.findRequiredViewAsType(source, R.id.a54, "field 'ly_open'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComebackMainActivity target = this.target;
    // Clearing target before the fields means a second unbind throws instead of silently nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.ly_goals = null;
    target.ly_mine = null;
    target.ly_open = null;
  }
}
