/*
 * Adapts the three-method TextWatcher to a one-method callback. The before and during hooks do
 * nothing, and after each edit the whole text is passed on as a String.
 */
package com.jalnovia.app.mvp.module.base;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that hands the text to a callback once it has changed.
 */
public class TextChangedWatcher implements TextWatcher {

    public interface OnTextChanged {
        void onTextChanged(String text);
    }

    private final OnTextChanged callback;

    public TextChangedWatcher(OnTextChanged callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null callback makes every edit a no-op.
        if (callback != null) {
            // A null Editable is passed on as "", so the callback never receives null.
            callback.onTextChanged(s == null ? "" : s.toString());
        }
    }
}
