/*
 * Looks up GotoneSuccessFragment's four TextView fields by id, each cast with
 * findRequiredViewAsType, and sets them to null on unbind; a second unbind throws
 * IllegalStateException.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class GotoneSuccessFragment_ViewBinding implements Unbinder {
  private GotoneSuccessFragment target;

  @UiThread
  public GotoneSuccessFragment_ViewBinding(GotoneSuccessFragment target, View source) {
    this.target = target;

    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.a5a, "field 'tv_tel'", TextView.class);
    target.tv_sim = Utils.findRequiredViewAsType(source, R.id.a8j, "field 'tv_sim'", TextView.class);
    target.tv_imsi = Utils.findRequiredViewAsType(source, R.id.a8k, "field 'tv_imsi'", TextView.class);
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.xz, "field 'tv_top'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GotoneSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding can be unbound only once.
    this.target = null;

    target.tv_tel = null;
    target.tv_sim = null;
    target.tv_imsi = null;
    target.tv_top = null;
  }
}
