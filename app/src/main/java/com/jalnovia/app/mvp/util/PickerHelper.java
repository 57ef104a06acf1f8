/*
 * Shows a date picker as a dialog anchored to the bottom of the screen, through a process-wide
 * instance. showPicker builds a PickerView that reports the choice to the given
 * OnDateSelectedListener, restyles its dialog window, and then shows it for the given view.
 */
package com.jalnovia.app.mvp.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.app.group.picker.builder.PickerBuilder;
import com.app.group.picker.listener.OnDateSelectedListener;
import com.app.group.picker.view.PickerView;
import com.jalnovia.app.R;

public class PickerHelper {

    private PickerHelper() {

    }

    public static final PickerHelper getInstance(){
        return PickerHelperHolder.instance;
    }

    private static class PickerHelperHolder{
        private static final PickerHelper instance = new PickerHelper();
    }

    public void showPicker(Context context, OnDateSelectedListener listener, View view) {
        // The six flags switch the picker's wheels on or off; here the first three are enabled and
        // the last three disabled. Dialog mode is what makes getDialog below return a dialog.
        PickerView pickerView = new PickerBuilder(context, listener)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setDialogMode(true)
                    .setDividerColor(Color.parseColor("#e0e0e0"))

                    .setTextColorCenter(Color.parseColor("#333333"))
                    .build();

        Dialog dialog = pickerView.getDialog();
        // With no dialog, the layout and window changes are skipped and the picker shows with its
        // defaults.
        if(dialog != null) {
            // Full width, wrapped height, bottom gravity and zero side margins make the content a
            // panel across the whole bottom edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getContentContainer().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.or);//修改动画
                // Setting gravity on the window as well as the content keeps the dialog itself
                // pinned to the bottom of the screen.
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }

        pickerView.show(view);
    }
}
