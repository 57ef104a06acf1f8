/*
 * Connects FuKa2ChangeFragment's @BindView fields to views in the inflated layout and releases
 * them again. The constructor looks up each id under source. The findRequired calls throw if a
 * view is missing, and the typed ones also check that it is a TextView, Button or XRecyclerView,
 * quoting the field name in the message. unbind clears every field so the fragment no longer holds
 * the views.
 */
package com.jalnovia.app.mvp.module.opencard.fuka2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class FuKa2ChangeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private FuKa2ChangeFragment target;

  @UiThread
  public FuKa2ChangeFragment_ViewBinding(FuKa2ChangeFragment target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.a93, "field 'view'");
    target.title_tips = Utils.findRequiredViewAsType(source, R.id.a94, "field 'title_tips'", TextView.class);
    target.button_later = Utils.findRequiredViewAsType(source, R.id.a96, "field 'button_later'", Button.class);
    target.con_title = Utils.findRequiredViewAsType(source, R.id.a97, "field 'con_title'", TextView.class);
    target.con_card_title = Utils.findRequiredViewAsType(source, R.id.a98, "field 'con_card_title'", TextView.class);
    target.con_package_title = Utils.findRequiredViewAsType(source, R.id.a9a, "field 'con_package_title'", TextView.class);
    target.card_list = Utils.findRequiredViewAsType(source, R.id.a9_, "field 'card_list'", XRecyclerView.class);
    target.package_list = Utils.findRequiredViewAsType(source, R.id.a9b, "field 'package_list'", XRecyclerView.class);
    target.choosed_1 = Utils.findRequiredView(source, R.id.a9e, "field 'choosed_1'");
    target.choosed_2 = Utils.findRequiredView(source, R.id.a9f, "field 'choosed_2'");
    target.choosed_3 = Utils.findRequiredView(source, R.id.a9g, "field 'choosed_3'");
    target.choosed_4 = Utils.findRequiredView(source, R.id.a9h, "field 'choosed_4'");
    target.choosed_5 = Utils.findRequiredView(source, R.id.a9i, "field 'choosed_5'");
    target.choosed_tips = Utils.findRequiredViewAsType(source, R.id.a9j, "field 'choosed_tips'", TextView.class);
    target.choosed_button = Utils.findRequiredViewAsType(source, R.id.a9l, "field 'choosed_button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuKa2ChangeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind call fails with IllegalStateException
    // instead of silently repeating.
    this.target = null;

    target.view = null;
    target.title_tips = null;
    target.button_later = null;
    target.con_title = null;
    target.con_card_title = null;
    target.con_package_title = null;
    target.card_list = null;
    target.package_list = null;
    target.choosed_1 = null;
    target.choosed_2 = null;
    target.choosed_3 = null;
    target.choosed_4 = null;
    target.choosed_5 = null;
    target.choosed_tips = null;
    target.choosed_button = null;
  }
}
