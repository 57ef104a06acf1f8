/*
 * Finds IotOpenSuccessFragment's four text fields and its finish control by id and assigns them to
 * the fragment, then nulls them on unbind. The finish control is bound as a TextView, so
 * findRequiredViewAsType fails if a view of another type sits under that id. Calling unbind twice
 * throws IllegalStateException.
 */
package com.jalnovia.app.mvp.module.opencard.iotopen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class IotOpenSuccessFragment_ViewBinding implements Unbinder {
  private IotOpenSuccessFragment target;

  @UiThread
  public IotOpenSuccessFragment_ViewBinding(IotOpenSuccessFragment target, View source) {
    this.target = target;

    target.tv_order = Utils.findRequiredViewAsType(source, R.id.aer, "field 'tv_order'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.a5a, "field 'tv_tel'", TextView.class);
    target.tv_sim = Utils.findRequiredViewAsType(source, R.id.a8j, "field 'tv_sim'", TextView.class);
    target.tv_imsi = Utils.findRequiredViewAsType(source, R.id.a8k, "field 'tv_imsi'", TextView.class);
    target.btn_finish = Utils.findRequiredViewAsType(source, R.id.a8l, "field 'btn_finish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IotOpenSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order = null;
    target.tv_tel = null;
    target.tv_sim = null;
    target.tv_imsi = null;
    target.btn_finish = null;
  }
}
