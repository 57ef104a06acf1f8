/*
 * A single watcher is registered on every added field. Each addition and each later edit rerun
 * update(), which enables the target only when no watched field is empty.
 */
package com.jalnovia.app.mvp.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables a view only while every watched text field holds text.
 */
public class MultiTextWatcher implements TextWatcher {

    private final View target;
    private final List<TextView> views = new ArrayList<>();

    public MultiTextWatcher(View target) {
        this.target = target;
    }

    public MultiTextWatcher addTextView(TextView view) {
        views.add(view);
        view.addTextChangedListener(this);
        // Updating at once makes the target match the fields' current text without waiting for an
        // edit.
        update();
        return this;
    }

    private void update() {
        boolean filled = true;
        for (TextView view : views) {
            // Blanks count as text, because isEmpty does not trim.
            if (TextUtils.isEmpty(view.getText())) {
                filled = false;
                break;
            }
        }
        target.setEnabled(filled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        update();
    }
}
