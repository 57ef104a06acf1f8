/*
 * Binds a JiFenActivity to four views of its layout. The constructor finds each required view in
 * source and assigns it to the matching target field. unbind nulls the same four fields and can
 * run only once per binding.
 */
package com.jalnovia.app.mvp.module.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class JiFenActivity_ViewBinding implements Unbinder {
  private JiFenActivity target;

  @UiThread
  public JiFenActivity_ViewBinding(JiFenActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.k8, "field 'back'", ImageView.class);
    // header uses the untyped lookup, so the activity holds it as a plain View with no cast.
    target.header = Utils.findRequiredView(source, R.id.k7, "field 'header'");
    target.jifenList = Utils.findRequiredViewAsType(source, R.id.k_, "field 'jifenList'", XRecyclerView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.ka, "field 'button'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    JiFenActivity target = this.target;
    // Because this.target is cleared before the fields, calling unbind again throws rather than
    // nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.header = null;
    target.jifenList = null;
    target.button = null;
  }
}
