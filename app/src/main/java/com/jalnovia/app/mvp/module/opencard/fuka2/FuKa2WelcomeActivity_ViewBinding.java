/*
 * Binds two views of FuKa2WelcomeActivity from a root view by id: a back ImageView and an
 * XRecyclerView. unbind later sets both back to null. Build this binding before the activity reads
 * back_iv or recyclerView, or those fields are still unset.
 */
package com.jalnovia.app.mvp.module.opencard.fuka2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class FuKa2WelcomeActivity_ViewBinding implements Unbinder {
  private FuKa2WelcomeActivity target;

  @UiThread
  public FuKa2WelcomeActivity_ViewBinding(FuKa2WelcomeActivity target, View source) {
    // The target is kept so that unbind clears the fields of this same activity.
    this.target = target;

    // A required lookup throws if the id is not found, or if the view there is not of the given
    // class, so a bad layout fails at bind time.
    target.back_iv = Utils.findRequiredViewAsType(source, R.id.j_, "field 'back_iv'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.jb, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuKa2WelcomeActivity target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the views leaves the activity holding none after unbind.
    target.back_iv = null;
    target.recyclerView = null;
  }
}
