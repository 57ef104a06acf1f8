// Stand-in for the date picker com.app.group.picker (not served): wheels for the chosen fields
// of a date (today at first) under a bar with cancel and confirm; confirm hands the date and the
// view given to show() to the listener. In dialog mode the picker is a Dialog, else it is laid
// over the bottom of the activity.
package com.app.group.picker.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.app.group.picker.listener.OnDateSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    private final OnDateSelectedListener listener;
    private final boolean dialogMode;
    private final FrameLayout root;
    private final LinearLayout container;
    private final List<NumberPicker> wheels = new ArrayList<>();
    private final List<Integer> wheelFields = new ArrayList<>();
    private final Calendar date = Calendar.getInstance();
    private Dialog dialog;
    private View shownFor;

    public PickerView(Context context, OnDateSelectedListener listener, boolean[] type, boolean dialogMode,
                      int dividerColor, int textColorCenter) {
        this.context = context;
        this.listener = listener;
        this.dialogMode = dialogMode;
        root = new FrameLayout(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        bar.addView(button("取消", false), new LinearLayout.LayoutParams(0, dp(44), 1));
        bar.addView(button("确定", true), new LinearLayout.LayoutParams(0, dp(44), 1));
        container.addView(bar);
        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);
        container.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length && i < type.length; i++) {
            if (!type[i]) {
                continue;
            }
            final int field = FIELDS[i];
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextColor(textColorCenter);
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    set(field, newVal);
                }
            });
            wheels.add(wheel);
            wheelFields.add(field);
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        container.addView(row);
        refresh();

        if (dialogMode) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    private TextView button(String text, final boolean confirm) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.parseColor("#0a7cf2"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirm && listener != null) {
                    listener.onDateSelected(date.getTime(), shownFor);
                }
                dismiss();
            }
        });
        return button;
    }

    private void set(int field, int value) {
        int day = date.get(Calendar.DAY_OF_MONTH);
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            date.set(Calendar.DAY_OF_MONTH, 1);
        }
        date.set(field, field == Calendar.MONTH ? value - 1 : value);
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        refresh();
    }

    /** Sets each wheel's range (the days of the chosen month) and value. */
    private void refresh() {
        for (int i = 0; i < wheels.size(); i++) {
            NumberPicker wheel = wheels.get(i);
            int field = wheelFields.get(i);
            int min = field == Calendar.YEAR ? 1900 : field == Calendar.MONTH || field == Calendar.DAY_OF_MONTH ? 1 : 0;
            int max = field == Calendar.YEAR ? 2100 : field == Calendar.MONTH ? 12
                    : field == Calendar.DAY_OF_MONTH ? date.getActualMaximum(Calendar.DAY_OF_MONTH)
                    : field == Calendar.HOUR_OF_DAY ? 23 : 59;
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setValue(date.get(field) + (field == Calendar.MONTH ? 1 : 0));
        }
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The dialog in dialog mode, else null. */
    public Dialog getDialog() {
        return dialog;
    }

    /** The panel with the bar and the wheels. */
    public ViewGroup getContentContainer() {
        return container;
    }

    /** Shows the picker; the view is handed back with the date picked. */
    public void show(View view) {
        shownFor = view;
        if (dialogMode) {
            dialog.show();
        } else if (root.getParent() == null && context instanceof Activity) {
            ((ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content))
                    .addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }
}
