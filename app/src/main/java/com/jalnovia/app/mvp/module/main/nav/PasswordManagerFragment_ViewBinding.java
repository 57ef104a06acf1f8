/*
 * Wires PasswordManagerFragment's xRecyclerView field to the XRecyclerView with id R.id.hr when
 * constructed, and clears it again in unbind(). The held fragment reference marks whether the
 * bindings are still live.
 */
package com.jalnovia.app.mvp.module.main.nav;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class PasswordManagerFragment_ViewBinding implements Unbinder {
  private PasswordManagerFragment fragment;

  @UiThread
  public PasswordManagerFragment_ViewBinding(PasswordManagerFragment fragment, View source) {
    this.fragment = fragment;
    // The lookup is required and type-checked, so a missing view or a view of another class fails
    // here rather than later in initViews.
    fragment.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.hr, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordManagerFragment fragment = this.fragment;
    // unbind() works once; a second call throws because the reference was already nulled.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.xRecyclerView = null;
  }
}
