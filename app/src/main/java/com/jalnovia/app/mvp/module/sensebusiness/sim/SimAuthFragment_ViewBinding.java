/*
 * Looks up SimAuthFragment's next button and phone field by view id and assigns them; unbind
 * clears them again.
 */
package com.jalnovia.app.mvp.module.sensebusiness.sim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class SimAuthFragment_ViewBinding implements Unbinder {
  private SimAuthFragment target;

  @UiThread
  public SimAuthFragment_ViewBinding(SimAuthFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.agy, "field 'tv_next'",
        TextView.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.qr, "field 'et_tel'",
        EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimAuthFragment target = this.target;
    // A second unbind throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_next = null;
    target.et_tel = null;
  }
}
