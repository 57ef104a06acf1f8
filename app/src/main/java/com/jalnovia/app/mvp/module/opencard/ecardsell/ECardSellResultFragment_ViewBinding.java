/*
 * Binds the four text views of ECardSellResultFragment by id and clears them on unbind, which may
 * run only once.
 */
package com.jalnovia.app.mvp.module.opencard.ecardsell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class ECardSellResultFragment_ViewBinding implements Unbinder {
  private ECardSellResultFragment target;

  @UiThread
  public ECardSellResultFragment_ViewBinding(ECardSellResultFragment target, View source) {
    this.target = target;

    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.a5a, "field 'tv_tel'", TextView.class);
    target.tv_sim = Utils.findRequiredViewAsType(source, R.id.a8j, "field 'tv_sim'", TextView.class);
    target.tv_imsi = Utils.findRequiredViewAsType(source, R.id.a8k, "field 'tv_imsi'", TextView.class);
    // btn_finish is looked up as a TextView, so the layout may put a Button or any other TextView
    // subclass under this id.
    target.btn_finish = Utils.findRequiredViewAsType(source, R.id.a8l, "field 'btn_finish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling target before touching the fields makes a second unbind throw instead of
    // silently repeating.
    ECardSellResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tel = null;
    target.tv_sim = null;
    target.tv_imsi = null;
    target.btn_finish = null;
  }
}
