/*
 * Binds the fields of FuKa2ChangeTypeFragment to views in its inflated layout and clears them
 * again on unbind. The constructor looks up each id under the source view; the required-view
 * lookups fail with the quoted field description when a view is absent or has the wrong type.
 * unbind nulls the target first, so a second call throws "Bindings already cleared.", and then
 * releases every view reference. The ids here must match the fragment's @BindView annotations.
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

public class FuKa2ChangeTypeFragment_ViewBinding implements Unbinder {
  private FuKa2ChangeTypeFragment target;

  @UiThread
  public FuKa2ChangeTypeFragment_ViewBinding(FuKa2ChangeTypeFragment target, View source) {
    this.target = target;

    // view and choosed_1 to choosed_5 are bound as plain Views because the fragment wraps them in
    // ImageTextTextHolder rather than using them directly.
    target.view = Utils.findRequiredView(source, R.id.a9m, "field 'view'");
    target.this_mon = Utils.findRequiredViewAsType(source, R.id.a9p, "field 'this_mon'", TextView.class);
    target.next_mon = Utils.findRequiredViewAsType(source, R.id.a9r, "field 'next_mon'", TextView.class);
    target.con_card_title = Utils.findRequiredViewAsType(source, R.id.a9s, "field 'con_card_title'", TextView.class);
    target.con_package_title = Utils.findRequiredViewAsType(source, R.id.a9u, "field 'con_package_title'", TextView.class);
    target.card_list = Utils.findRequiredViewAsType(source, R.id.a9t, "field 'card_list'", XRecyclerView.class);
    target.package_list = Utils.findRequiredViewAsType(source, R.id.a9v, "field 'package_list'", XRecyclerView.class);
    target.choosed_1 = Utils.findRequiredView(source, R.id.a9w, "field 'choosed_1'");
    target.choosed_2 = Utils.findRequiredView(source, R.id.a9x, "field 'choosed_2'");
    target.choosed_3 = Utils.findRequiredView(source, R.id.a9y, "field 'choosed_3'");
    target.choosed_4 = Utils.findRequiredView(source, R.id.a9z, "field 'choosed_4'");
    target.choosed_5 = Utils.findRequiredView(source, R.id.a_0, "field 'choosed_5'");
    target.choosed_tips = Utils.findRequiredViewAsType(source, R.id.a_1, "field 'choosed_tips'", TextView.class);
    target.choosed_button = Utils.findRequiredViewAsType(source, R.id.a9l, "field 'choosed_button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuKa2ChangeTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any repeat unbind fail at the check above
    // instead of silently running twice.
    this.target = null;

    target.view = null;
    target.this_mon = null;
    target.next_mon = null;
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
