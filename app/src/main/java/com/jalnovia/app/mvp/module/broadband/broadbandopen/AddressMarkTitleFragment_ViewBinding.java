/*
 * Binds the five views of AddressMarkTitleFragment: input, clear, cancel, search text and search
 * image. Each is found by id and cast to its field type, and unbind nulls them again. The
 * fragment's click dispatch switches on these same ids.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class AddressMarkTitleFragment_ViewBinding implements Unbinder {
  private AddressMarkTitleFragment target;

  @UiThread
  public AddressMarkTitleFragment_ViewBinding(AddressMarkTitleFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id, so a missing view fails here rather than when
    // it is first used.
    target.input = Utils.findRequiredViewAsType(source, R.id.xo, "field 'input'", EditText.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.xp, "field 'clear'", ImageView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.xk, "field 'cancel'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.xm, "field 'search'", TextView.class);
    target.searchImage = Utils.findRequiredViewAsType(source, R.id.xn, "field 'searchImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressMarkTitleFragment target = this.target;
    // Guards against a second unbind, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
    target.clear = null;
    target.cancel = null;
    target.search = null;
    target.searchImage = null;
  }
}
