// Stand-in for the date picker com.app.group.picker (not served): sets up a PickerView.
package com.app.group.picker.builder;

import android.content.Context;

import com.app.group.picker.listener.OnDateSelectedListener;
import com.app.group.picker.view.PickerView;

public class PickerBuilder {
    private final Context context;
    private final OnDateSelectedListener listener;
    private boolean[] type = {true, true, true, false, false, false};
    private boolean dialogMode;
    private int dividerColor = 0xFFD5D5D5;
    private int textColorCenter = 0xFF2A2A2A;

    public PickerBuilder(Context context, OnDateSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Which of year, month, day, hour, minute and second are shown. */
    public PickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public PickerBuilder setDialogMode(boolean dialogMode) {
        this.dialogMode = dialogMode;
        return this;
    }

    public PickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public PickerBuilder setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        return this;
    }

    public PickerView build() {
        return new PickerView(context, listener, type, dialogMode, dividerColor, textColorCenter);
    }
}
