/*
 * Connects SubStoreIndexActivity's eleven view fields to the views with matching ids inside a root
 * view, and sets them all back to null on unbind. The ids aqi, aqj, aqk, aqn and aqq bound here
 * are the same ids that the activity's click listener switches on. A missing or mistyped view
 * stops the binding before the activity can use any of these fields.
 */
package com.jalnovia.app.mvp.module.substore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class SubStoreIndexActivity_ViewBinding implements Unbinder {
  private SubStoreIndexActivity target;

  /**
   * Each lookup throws if its id is missing from the view tree or the view is not of the given
   * class, and the message names the field. Layout k1 must therefore contain all eleven ids with
   * these types.
   */
  @UiThread
  public SubStoreIndexActivity_ViewBinding(SubStoreIndexActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.pc, "field 'back'", TextView.class);
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.n5, "field 'middleTitle'", TextView.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.aqm, "field 'mSearchLayout'", LinearLayout.class);
    target.mSearchContent = Utils.findRequiredViewAsType(source, R.id.xu, "field 'mSearchContent'", EditText.class);
    target.mSearchDel = Utils.findRequiredViewAsType(source, R.id.aqn, "field 'mSearchDel'", ImageView.class);
    target.rec_result = Utils.findRequiredViewAsType(source, R.id.aqo, "field 'rec_result'", XRecyclerView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.aqq, "field 'mSubmitBtn'", TextView.class);
    target.mNullTips = Utils.findRequiredViewAsType(source, R.id.aqr, "field 'mNullTips'", TextView.class);
    target.mMainStoreName = Utils.findRequiredViewAsType(source, R.id.aqj, "field 'mMainStoreName'", TextView.class);
    target.mMainStoreIv = Utils.findRequiredViewAsType(source, R.id.aqi, "field 'mMainStoreIv'", ImageView.class);
    target.mMainStoreFx = Utils.findRequiredViewAsType(source, R.id.aqk, "field 'mMainStoreFx'", TextView.class);
  }

  /**
   * The target is taken and nulled before the fields are cleared. A second call finds null and
   * throws IllegalStateException, so bindings are released only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    SubStoreIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the activity is null, so any code touching these views
    // after unbind would throw NullPointerException.
    target.back = null;
    target.middleTitle = null;
    target.mSearchLayout = null;
    target.mSearchContent = null;
    target.mSearchDel = null;
    target.rec_result = null;
    target.mSubmitBtn = null;
    target.mNullTips = null;
    target.mMainStoreName = null;
    target.mMainStoreIv = null;
    target.mMainStoreFx = null;
  }
}
