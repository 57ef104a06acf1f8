/*
 * Looks up GovVoicePhotoFragment's ten view fields by R.id under the inflated root and clears them
 * on unbind. A missing id or a mismatched view type makes the constructor fail with the field's
 * name in the message. unbind nulls target first, so a second call throws.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class GovVoicePhotoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind.
     */
    private GovVoicePhotoFragment target;

    @UiThread
    public GovVoicePhotoFragment_ViewBinding(GovVoicePhotoFragment target, View source) {
        this.target = target;

        // The string names the field in the error raised when the view is absent or has another
        // type.
        target.tv_customer_name = Utils.findRequiredViewAsType(source, R.id.ac8, "field 'tv_customer_name'", TextView.class);
        target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.ac9, "field 'tv_card_name'", TextView.class);
        target.tv_card_no = Utils.findRequiredViewAsType(source, R.id.ac_, "field 'tv_card_no'", TextView.class);
        target.tv_card_address = Utils.findRequiredViewAsType(source, R.id.aca, "field 'tv_card_address'", TextView.class);
        target.tv_manager_name = Utils.findRequiredViewAsType(source, R.id.abt, "field 'tv_manager_name'", TextView.class);
        target.tv_manager_no = Utils.findRequiredViewAsType(source, R.id.abw, "field 'tv_manager_no'", TextView.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.a3a, "field 'tv_submit'", TextView.class);
        target.tv_photo = Utils.findRequiredViewAsType(source, R.id.ack, "field 'tv_photo'", TextView.class);
        target.iv_photo = Utils.findRequiredViewAsType(source, R.id.acl, "field 'iv_photo'", ImageView.class);
        target.iv_delete = Utils.findRequiredViewAsType(source, R.id.acm, "field 'iv_delete'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GovVoicePhotoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Same fields as in the constructor, in the same order; keep both lists in step when views
        // change.
        target.tv_customer_name = null;
        target.tv_card_name = null;
        target.tv_card_no = null;
        target.tv_card_address = null;
        target.tv_manager_name = null;
        target.tv_manager_no = null;
        target.tv_submit = null;
        target.tv_photo = null;
        target.iv_photo = null;
        target.iv_delete = null;
    }
}
