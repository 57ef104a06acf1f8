/*
 * Binds the add_button TextView of FuKa2WelcomeFragment2 by its id from the fragment's root view,
 * and sets that field back to null on unbind. The fragment can use add_button only between these
 * two calls.
 */
package com.jalnovia.app.mvp.module.opencard.fuka2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class FuKa2WelcomeFragment2_ViewBinding implements Unbinder {
  private FuKa2WelcomeFragment2 target;

  @UiThread
  public FuKa2WelcomeFragment2_ViewBinding(FuKa2WelcomeFragment2 target, View source) {
    this.target = target;

    // This throws if the layout has no view with this id or the view is not a TextView.
    target.add_button = Utils.findRequiredViewAsType(source, R.id.a_a, "field 'add_button'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuKa2WelcomeFragment2 target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_button = null;
  }
}
