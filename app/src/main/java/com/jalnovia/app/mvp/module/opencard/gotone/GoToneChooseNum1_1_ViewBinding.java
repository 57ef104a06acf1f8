/*
 * Binds the views of GoToneChooseNum1_1 to its fields by id when constructed and clears them again
 * in unbind. Each lookup needs the view to exist under source with the stated type; if it doesn't,
 * the exception names the quoted field.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.framework.main.view.LastFocusEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class GoToneChooseNum1_1_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null to detect a second call.
   */
  private GoToneChooseNum1_1 target;

  /**
   * Must run on the UI thread; source is the view tree searched for every id below.
   */
  @UiThread
  public GoToneChooseNum1_1_ViewBinding(GoToneChooseNum1_1 target, View source) {
    this.target = target;

    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.a_p, "field 'nestedScrollView'", NestedScrollView.class);
    target.choose_money = Utils.findRequiredViewAsType(source, R.id.a_r, "field 'choose_money'", RadioGroup.class);
    target.query_button = Utils.findRequiredViewAsType(source, R.id.a_w, "field 'query_button'", Button.class);
    target.choosed_num = Utils.findRequiredViewAsType(source, R.id.a_x, "field 'choosed_num'", TextView.class);
    target.choosed_num_money = Utils.findRequiredViewAsType(source, R.id.a_y, "field 'choosed_num_money'", TextView.class);
    target.numList = Utils.findRequiredViewAsType(source, R.id.a_z, "field 'numList'", XRecyclerView.class);
    target.go_next = Utils.findRequiredViewAsType(source, R.id.a_q, "field 'go_next'", Button.class);
    // The eleven digit boxes are found by ids a7s through a82 and set to et_num_1 through
    // et_num_11, the order initEditTexts builds its array in.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    GoToneChooseNum1_1 target = this.target;
    // A second unbind throws IllegalStateException rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, so after the first call this binding can't
    // be unbound again.
    this.target = null;

    // Nulling every bound field lets the views be released while the fragment object lives on;
    // reading a field afterwards gives null.
    target.nestedScrollView = null;
    target.choose_money = null;
    target.query_button = null;
    target.choosed_num = null;
    target.choosed_num_money = null;
    target.numList = null;
    target.go_next = null;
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
  }
}
