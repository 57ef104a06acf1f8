/*
 * Connects GoToneOpenFragment's step labels and guide images to the views of an inflated layout,
 * and unbind lets them go again; the constructor is marked to run on the main thread, before the
 * fragment uses any of these fields.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

/**
 * Class Name : com.jalnovia.app.mvp.module.opencard.gotone.GoToneOpenFragment_ViewBinding
 */
public class GoToneOpenFragment_ViewBinding implements Unbinder {
    private GoToneOpenFragment target;

    /**
     * Each lookup uses findRequiredViewAsType, which throws IllegalStateException naming the field
     * when the id is absent from source or the view is not of the requested class, so a layout
     * change fails at bind time instead of later.
     */
    @UiThread
    public GoToneOpenFragment_ViewBinding(GoToneOpenFragment target, View source) {
        this.target = target;

        target.fill_info = Utils.findRequiredViewAsType(source, R.id.a_f, "field 'fill_info'", TextView.class);
        target.choose_num = Utils.findRequiredViewAsType(source, R.id.a_g, "field 'choose_num'", TextView.class);
        target.choose_package = Utils.findRequiredViewAsType(source, R.id.a_h, "field 'choose_package'", TextView.class);
        target.choose_preferential = Utils.findRequiredViewAsType(source, R.id.a_i, "field 'choose_preferential'", TextView.class);
        target.settings = Utils.findRequiredViewAsType(source, R.id.a_j, "field 'settings'", TextView.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.a_l, "field 'submit'", TextView.class);

        target.guide_1 = Utils.findRequiredViewAsType(source, R.id.zr, "field 'guide_1'", ImageView.class);
        target.guide_2 = Utils.findRequiredViewAsType(source, R.id.zt, "field 'guide_2'", ImageView.class);
        target.guide_3 = Utils.findRequiredViewAsType(source, R.id.zv, "field 'guide_3'", ImageView.class);
        target.guide_4 = Utils.findRequiredViewAsType(source, R.id.zx, "field 'guide_4'", ImageView.class);
        target.guide_5 = Utils.findRequiredViewAsType(source, R.id.a_k, "field 'guide_5'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoToneOpenFragment target = this.target;
        // target is cleared before the fields, so a second unbind finds null and throws, and the
        // bindings are released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to the views, so the view tree is not
        // held through these fields once it is destroyed.
        target.fill_info = null;
        target.choose_num = null;
        target.choose_package = null;
        target.choose_preferential = null;
        target.settings = null;
        target.submit = null;

        target.guide_1 = null;
        target.guide_2 = null;
        target.guide_3 = null;
        target.guide_4 = null;
        target.guide_5 = null;
    }
}
