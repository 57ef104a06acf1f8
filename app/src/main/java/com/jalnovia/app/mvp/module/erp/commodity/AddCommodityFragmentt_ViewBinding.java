/*
 * Connects AddCommodityFragmentt's fifteen view fields to views in an inflated layout and later
 * disconnects them. The constructor looks each view up in source by the same id as the field's
 * @BindView annotation and casts it to the field's type. unbind drops the target reference and
 * nulls each field so the fragment stops holding views.
 */
package com.jalnovia.app.mvp.module.erp.commodity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class AddCommodityFragmentt_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind is detected.
     */
    private AddCommodityFragmentt target;

    /**
     * findRequiredViewAsType throws when an id is missing from source or the view has a different
     * type, so a layout lacking any of these ids fails here at bind time rather than on a later
     * click.
     */
    @UiThread
    public AddCommodityFragmentt_ViewBinding(AddCommodityFragmentt target, View source) {
        this.target = target;

        // The quoted description names the field in the error message if the lookup fails.
        target.rl_choose_pic = Utils.findRequiredViewAsType(source, R.id.ww, "field 'rl_choose_pic'", RelativeLayout.class);
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.wx, "field 'iv_image'", ImageView.class);
        target.ll_type = Utils.findRequiredViewAsType(source, R.id.wy, "field 'll_type'", LinearLayout.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.x0, "field 'tv_type'", TextView.class);
        target.ll_name = Utils.findRequiredViewAsType(source, R.id.x1, "field 'll_name'", LinearLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.x3, "field 'tv_name'", TextView.class);
        target.ll_brand = Utils.findRequiredViewAsType(source, R.id.x4, "field 'll_brand'", LinearLayout.class);
        target.tv_brand = Utils.findRequiredViewAsType(source, R.id.x6, "field 'tv_brand'", TextView.class);
        target.ll_model = Utils.findRequiredViewAsType(source, R.id.x7, "field 'll_model'", LinearLayout.class);
        target.tv_model = Utils.findRequiredViewAsType(source, R.id.x9, "field 'tv_model'", TextView.class);
        target.ll_memory = Utils.findRequiredViewAsType(source, R.id.x_, "field 'll_memory'", LinearLayout.class);
        target.tv_memory = Utils.findRequiredViewAsType(source, R.id.xb, "field 'tv_memory'", TextView.class);
        target.ll_color = Utils.findRequiredViewAsType(source, R.id.xc, "field 'll_color'", LinearLayout.class);
        target.tv_color = Utils.findRequiredViewAsType(source, R.id.xe, "field 'tv_color'", TextView.class);
        target.tv_save = Utils.findRequiredViewAsType(source, R.id.xf, "field 'tv_save'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCommodityFragmentt target = this.target;
        // target is cleared before the fields, so a repeated unbind throws; after this, fragment
        // code that touches a view field finds null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_choose_pic = null;
        target.iv_image = null;
        target.ll_type = null;
        target.tv_type = null;
        target.ll_name = null;
        target.tv_name = null;
        target.ll_brand = null;
        target.tv_brand = null;
        target.ll_model = null;
        target.tv_model = null;
        target.ll_memory = null;
        target.tv_memory = null;
        target.ll_color = null;
        target.tv_color = null;
        target.tv_save = null;
    }
}
