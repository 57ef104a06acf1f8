/*
 * Binds the ten views of RealNameFaceRecognitionFragment to its fields by id and clears them again
 * in unbind. The constructor fills every field, and unbind sets each one back to null. An Unbinder
 * may be used only once.
 */
package com.jalnovia.app.mvp.module.opencard.realname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class RealNameFaceRecognitionFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run. unbind uses this to detect a second call.
     */
    private RealNameFaceRecognitionFragment target;

    @UiThread
    public RealNameFaceRecognitionFragment_ViewBinding(RealNameFaceRecognitionFragment target, View source) {
        this.target = target;
        target.tv_photo_head = Utils.findRequiredViewAsType(source, R.id.ajg, "field 'tv_photo_head'", TextView.class);
        target.tv_photo_front = Utils.findRequiredViewAsType(source, R.id.aji, "field 'tv_photo_front'", TextView.class);
        target.tv_photo_back = Utils.findRequiredViewAsType(source, R.id.ajk, "field 'tv_photo_back'", TextView.class);
        target.iv_photo_head = Utils.findRequiredViewAsType(source, R.id.ajd, "field 'iv_photo_head'", ImageView.class);
        target.iv_photo_front = Utils.findRequiredViewAsType(source, R.id.aje, "field 'iv_photo_front'", ImageView.class);
        target.iv_photo_back = Utils.findRequiredViewAsType(source, R.id.ajf, "field 'iv_photo_back'", ImageView.class);
        target.iv_delete_head = Utils.findRequiredViewAsType(source, R.id.ajh, "field 'iv_delete_head'", ImageView.class);
        target.iv_delete_front = Utils.findRequiredViewAsType(source, R.id.ajj, "field 'iv_delete_front'", ImageView.class);
        target.iv_delete_back = Utils.findRequiredViewAsType(source, R.id.ajl, "field 'iv_delete_back'", ImageView.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.agy, "field 'tv_next'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RealNameFaceRecognitionFragment target = this.target;
        // A second call throws instead of clearing fields on a target that is already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target reference is dropped first, so a second call reaches the throw even
            // though field clearing comes after.
            this.target = null;
            target.tv_photo_head = null;
            target.tv_photo_front = null;
            target.tv_photo_back = null;
            target.iv_photo_head = null;
            target.iv_photo_front = null;
            target.iv_photo_back = null;
            target.iv_delete_head = null;
            target.iv_delete_front = null;
            target.iv_delete_back = null;
            target.tv_next = null;
        }
    }
}
