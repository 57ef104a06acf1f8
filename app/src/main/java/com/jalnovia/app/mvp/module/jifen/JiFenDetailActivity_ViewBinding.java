/*
 * Assigns the twelve views JiFenDetailActivity uses to its fields. The constructor finds each one
 * by id in source and fails if any is missing or of the wrong class. unbind clears the stored
 * target and then nulls the same twelve fields. The ids here match the @BindView ids in the
 * activity, which its click dispatch also switches on.
 */
package com.jalnovia.app.mvp.module.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class JiFenDetailActivity_ViewBinding implements Unbinder {
  private JiFenDetailActivity target;

  @UiThread
  public JiFenDetailActivity_ViewBinding(JiFenDetailActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.kd, "field 'back'", ImageView.class);
    // header, mark_1 and mark_2 use the untyped lookup and are held as plain Views.
    target.header = Utils.findRequiredView(source, R.id.kc, "field 'header'");
    target.tab_1 = Utils.findRequiredViewAsType(source, R.id.kg, "field 'tab_1'", TextView.class);
    target.tab_2 = Utils.findRequiredViewAsType(source, R.id.ki, "field 'tab_2'", TextView.class);
    target.mark_1 = Utils.findRequiredView(source, R.id.kh, "field 'mark_1'");
    target.mark_2 = Utils.findRequiredView(source, R.id.kj, "field 'mark_2'");
    target.date_from = Utils.findRequiredViewAsType(source, R.id.kl, "field 'date_from'", TextView.class);
    target.date_to = Utils.findRequiredViewAsType(source, R.id.kn, "field 'date_to'", TextView.class);
    target.from_ic = Utils.findRequiredViewAsType(source, R.id.km, "field 'from_ic'", ImageView.class);
    target.to_ic = Utils.findRequiredViewAsType(source, R.id.ko, "field 'to_ic'", ImageView.class);
    target.b_line = Utils.findRequiredViewAsType(source, R.id.kq, "field 'b_line'", LinearLayout.class);
    target.conversion_rule = Utils.findRequiredViewAsType(source, R.id.kr, "field 'conversion_rule'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    JiFenDetailActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.header = null;
    target.tab_1 = null;
    target.tab_2 = null;
    target.mark_1 = null;
    target.mark_2 = null;
    target.date_from = null;
    target.date_to = null;
    target.from_ic = null;
    target.to_ic = null;
    target.b_line = null;
    target.conversion_rule = null;
  }
}
