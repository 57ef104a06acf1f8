/*
 * Looks up four views of a MainShoppingGuideFragment by resource id in the source view, typed as
 * two TextViews, an EditText and a Button, and stores them in the fragment's fields; unbind sets
 * each of them back to null.
 */
package com.jalnovia.app.mvp.module.main.buyguide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class MainShoppingGuideFragment_ViewBinding implements Unbinder {
    private MainShoppingGuideFragment target;

    @UiThread
    public MainShoppingGuideFragment_ViewBinding(MainShoppingGuideFragment target, View source) {
        this.target = target;

        target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.pc, "field 'tv_title_left'", TextView.class);
        target.tv_title_middle = Utils.findRequiredViewAsType(source, R.id.n5, "field 'tv_title_middle'", TextView.class);
        target.editText_tel = Utils.findRequiredViewAsType(source, R.id.a3u, "field 'editText_tel'", EditText.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.a3v, "field 'button'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainShoppingGuideFragment target = this.target;
        // The binding is single use: the target is nulled before its fields, so a second unbind
        // finds null and throws instead of clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_title_left = null;
        target.tv_title_middle = null;
        target.editText_tel = null;
        target.button = null;
    }
}
