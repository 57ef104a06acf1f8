/*
 * Fills FuKa2AuthenticationFragment's annotated view fields from a root view by id, typing code as
 * TextView and button as Button, and nulls them all on unbind. Binding must happen before
 * initViews reads these fields.
 */
package com.jalnovia.app.mvp.module.opencard.fuka2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class FuKa2AuthenticationFragment_ViewBinding implements Unbinder {
  private FuKa2AuthenticationFragment target;

  @UiThread
  public FuKa2AuthenticationFragment_ViewBinding(FuKa2AuthenticationFragment target, View source) {
    this.target = target;

    target.phone_line = Utils.findRequiredView(source, R.id.a8w, "field 'phone_line'");
    target.code_line = Utils.findRequiredView(source, R.id.a8x, "field 'code_line'");
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.code = Utils.findRequiredViewAsType(source, R.id.a8z, "field 'code'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.a91, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuKa2AuthenticationFragment target = this.target;
    // A second unbind throws; the target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_line = null;
    target.code_line = null;
    target.code = null;
    target.button = null;
  }
}
