/*
 * ButterKnife binding for InstallmentFragment: the constructor finds the four text views by id in
 * the inflated source view and stores them in the fragment, and fails if any id is missing or is
 * not a TextView. unbind sets all four back to null.
 */
package com.jalnovia.app.mvp.module.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class InstallmentFragment_ViewBinding implements Unbinder {
  private InstallmentFragment target;

  @UiThread
  public InstallmentFragment_ViewBinding(InstallmentFragment target, View source) {
    this.target = target;

    target.textView1 = Utils.findRequiredViewAsType(source, R.id.adw, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.adx, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.ady, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.adz, "field 'textView4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallmentFragment target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;
  }
}
