/*
 * Connects each bound view field of GoToneChoosePreferential4 to the view with the matching id
 * inside the given root view, and unbind drops those references again. The constructor must run on
 * the UI thread before the fragment reads any of these fields. After unbind, the fields are null.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class GoToneChoosePreferential4_ViewBinding implements Unbinder {
  private GoToneChoosePreferential4 target;

  @UiThread
  public GoToneChoosePreferential4_ViewBinding(GoToneChoosePreferential4 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different class. The quoted field name is used in that error message.
    target.type1_line = Utils.findRequiredViewAsType(source, R.id.aan, "field 'type1_line'", LinearLayout.class);
    target.type1_line_check = Utils.findRequiredViewAsType(source, R.id.aao, "field 'type1_line_check'", CheckBox.class);
    target.type1_line_tv = Utils.findRequiredViewAsType(source, R.id.aap, "field 'type1_line_tv'", TextView.class);
    // findRequiredView is used without a type check because type1_content is declared as a plain
    // View.
    target.type1_content = Utils.findRequiredView(source, R.id.aaq, "field 'type1_content'");
    target.type2_line = Utils.findRequiredViewAsType(source, R.id.aar, "field 'type2_line'", LinearLayout.class);
    target.type2_line_check = Utils.findRequiredViewAsType(source, R.id.aas, "field 'type2_line_check'", CheckBox.class);
    target.type2_line_tv = Utils.findRequiredViewAsType(source, R.id.aat, "field 'type2_line_tv'", TextView.class);
    target.type2_list = Utils.findRequiredViewAsType(source, R.id.aav, "field 'type2_list'", XRecyclerView.class);
    target.type3_list = Utils.findRequiredViewAsType(source, R.id.aay, "field 'type3_list'", XRecyclerView.class);
    target.type4_list = Utils.findRequiredViewAsType(source, R.id.aaz, "field 'type4_list'", XRecyclerView.class);
    target.go_next = Utils.findRequiredViewAsType(source, R.id.aam, "field 'go_next'", Button.class);
    target.type2_list_title = Utils.findRequiredViewAsType(source, R.id.aau, "field 'type2_list_title'", TextView.class);
    target.type3_list_title = Utils.findRequiredViewAsType(source, R.id.aaw, "field 'type3_list_title'", TextView.class);
    target.ly_type_3 = Utils.findRequiredViewAsType(source, R.id.aax, "field 'ly_type_3'", RelativeLayout.class);
  }

  /**
   * The target is cleared before the fields, so a second unbind call throws IllegalStateException
   * instead of clearing the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoToneChoosePreferential4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.type1_line = null;
    target.type1_line_check = null;
    target.type1_line_tv = null;
    target.type1_content = null;
    target.type2_line = null;
    target.type2_line_check = null;
    target.type2_line_tv = null;
    target.type2_list = null;
    target.type3_list = null;
    target.type4_list = null;
    target.go_next = null;
    target.type2_list_title = null;
    target.type3_list_title = null;
    target.ly_type_3 = null;
  }
}
