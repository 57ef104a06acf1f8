/*
 * Binds GoToneChoosePackage3's view fields, including the summary panel and the two month radio
 * buttons, to views in its layout by id, and clears them on unbind. findRequiredViewAsType and
 * findRequiredView throw when a view is missing, and the typed variant also throws when the type
 * differs. The constructor needs the inflated layout, and unbind may be called only once.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class GoToneChoosePackage3_ViewBinding implements Unbinder {
    private GoToneChoosePackage3 target;
    @UiThread
    public GoToneChoosePackage3_ViewBinding(GoToneChoosePackage3 target, View source) {
        this.target = target;
        target.phone = Utils.findRequiredViewAsType(source,R.id.aac, "field 'phone'",  TextView.class);
        target.money = Utils.findRequiredViewAsType(source,R.id.aad, "field 'money'",  TextView.class);
        target.tips = Utils.findRequiredViewAsType(source,R.id.aaf, "field 'tips'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source,R.id.aah, "field 'recyclerView'",  XRecyclerView.class);
        target.this_month = Utils.findRequiredViewAsType(source,R.id.aai, "field 'this_month'",  RadioButton.class);
        target.next_month = Utils.findRequiredViewAsType(source,R.id.aaj, "field 'next_month'",  RadioButton.class);
        target.tv_common = Utils.findRequiredViewAsType(source,R.id.aal, "field 'tv_common'",  TextView.class);
        target.go_next = Utils.findRequiredViewAsType(source,R.id.aak, "field 'go_next'", Button.class);
        // The summary panel is bound as a plain View with no type check; the fragment wraps it in
        // an ImageCheckTextHolder.
        target.setlect_ed = Utils.findRequiredView(source,R.id.aag,"field 'setlect_ed'");
        target.tv_bill = Utils.findRequiredViewAsType(source,R.id.aae,"field 'tv_bill'", TextView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        GoToneChoosePackage3 _target = target;
        // Unbinding twice throws, so the fragment's lifecycle must call unbind exactly once.
        if(_target == null) {
              throw new IllegalStateException("Bindings already cleared.");
        }
          // Clearing target first marks the binding spent before the fragment's fields are
          // released.
          target = null;
        _target.phone = null;
        _target.money = null;
        _target.tips = null;
        _target.recyclerView = null;
        _target.this_month = null;
        _target.next_month = null;
        _target.tv_common = null;
        _target.go_next = null;
        _target.setlect_ed = null;
        _target.tv_bill = null;
    }
}
