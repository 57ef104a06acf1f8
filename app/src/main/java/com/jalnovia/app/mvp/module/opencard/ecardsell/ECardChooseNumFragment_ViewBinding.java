/*
 * Binds the views of an ECardChooseNumFragment to its fields through ButterKnife and releases them
 * again. The constructor looks up each view under source by id and casts it to the field's type,
 * so the fragment's layout must already be inflated into source. unbind later sets every one of
 * those fields back to null, and it may run only once for each binding.
 */
package com.jalnovia.app.mvp.module.opencard.ecardsell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.main.view.LastFocusEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class ECardChooseNumFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a second call to unbind checks this field.
   */
  private ECardChooseNumFragment target;

  @UiThread
  public ECardChooseNumFragment_ViewBinding(ECardChooseNumFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is absent from source or
    // holds another view type, so a layout change shows up at bind time instead of as a later
    // null.
    target.mQryButton = Utils.findRequiredViewAsType(source, R.id.a8_, "field 'mQryButton'", Button.class);
    target.mCurrSelect = Utils.findRequiredViewAsType(source, R.id.a8a, "field 'mCurrSelect'", TextView.class);
    target.mServNumList = Utils.findRequiredViewAsType(source, R.id.a8b, "field 'mServNumList'", XRecyclerView.class);
    target.mLockNumGoNext = Utils.findRequiredViewAsType(source, R.id.a7r, "field 'mLockNumGoNext'", Button.class);
    // The eleven et_num fields are bound one per id, in order from et_num_1 to et_num_11. Adding
    // or removing a box means changing both the constructor and unbind.
    target.et_num_1 = Utils.findRequiredViewAsType(source, R.id.a7s, "field 'et_num_1'", LastFocusEditText.class);
    target.et_num_2 = Utils.findRequiredViewAsType(source, R.id.a7t, "field 'et_num_2'", LastFocusEditText.class);
    target.et_num_3 = Utils.findRequiredViewAsType(source, R.id.a7u, "field 'et_num_3'", LastFocusEditText.class);
    target.et_num_4 = Utils.findRequiredViewAsType(source, R.id.a7v, "field 'et_num_4'", LastFocusEditText.class);
    target.et_num_5 = Utils.findRequiredViewAsType(source, R.id.a7w, "field 'et_num_5'", LastFocusEditText.class);
    target.et_num_6 = Utils.findRequiredViewAsType(source, R.id.a7x, "field 'et_num_6'", LastFocusEditText.class);
    target.et_num_7 = Utils.findRequiredViewAsType(source, R.id.a7y, "field 'et_num_7'", LastFocusEditText.class);
    target.et_num_8 = Utils.findRequiredViewAsType(source, R.id.a7z, "field 'et_num_8'", LastFocusEditText.class);
    target.et_num_9 = Utils.findRequiredViewAsType(source, R.id.a80, "field 'et_num_9'", LastFocusEditText.class);
    target.et_num_10 = Utils.findRequiredViewAsType(source, R.id.a81, "field 'et_num_10'", LastFocusEditText.class);
    target.et_num_11 = Utils.findRequiredViewAsType(source, R.id.a82, "field 'et_num_11'", LastFocusEditText.class);
    target.search_brand = Utils.findRequiredViewAsType(source, R.id.a83, "field 'search_brand'", RelativeLayout.class);
    target.mSearchBrandText = Utils.findRequiredViewAsType(source, R.id.a85, "field 'mSearchBrandText'", TextView.class);
    target.search_price = Utils.findRequiredViewAsType(source, R.id.a86, "field 'search_price'", RelativeLayout.class);
    target.mSearchPriceText = Utils.findRequiredViewAsType(source, R.id.a89, "field 'mSearchPriceText'", TextView.class);
  }

  /**
   * Valid only on a live binding. It drops the target before clearing the fields, so a repeated
   * call reaches the exception below instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ECardChooseNumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released while the fragment object lives on. Any later
    // use of these fields throws NullPointerException.
    target.mQryButton = null;
    target.mCurrSelect = null;
    target.mServNumList = null;
    target.mLockNumGoNext = null;
    target.et_num_1 = null;
    target.et_num_2 = null;
    target.et_num_3 = null;
    target.et_num_4 = null;
    target.et_num_5 = null;
    target.et_num_6 = null;
    target.et_num_7 = null;
    target.et_num_8 = null;
    target.et_num_9 = null;
    target.et_num_10 = null;
    target.et_num_11 = null;
    target.search_brand = null;
    target.mSearchBrandText = null;
    target.search_price = null;
    target.mSearchPriceText = null;
  }
}
