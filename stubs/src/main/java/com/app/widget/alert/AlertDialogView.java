// Stand-in for the alert widget com.app.widget.alert (not served): a dialog with a title, a
// message or an input field, optional extra views, and a row of buttons; or a list of rows with
// icons. A tap only tells the OnItemClickListener (cancel -1, the error-report button -2, the
// other buttons or rows from 0); dismissing is the listener's call.
package com.app.widget.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertDialogView {
    public enum Style { Alert }

    private static final int CANCEL = -1;
    private static final int REPORT = -2;

    private final Context context;
    private final Dialog dialog;
    private final LinearLayout content;
    private final LinearLayout extViews;
    private final OnItemClickListener listener;
    private EditText input;

    /** A message dialog: cancel, the other buttons and, when asked, an error-report button. */
    public AlertDialogView(String title, String msg, String cancel, String[] others, String[] destructive,
                           boolean showReport, Context context, Style style, OnItemClickListener listener) {
        this(context, listener);
        addText(title, 18, true);
        addText(msg, 15, false);
        content.addView(extViews);
        addButtons(cancel, concat(destructive, others), showReport);
    }

    /** A list of rows, each with its icon, and a cancel row. */
    public AlertDialogView(String title, String cancel, Drawable[] icons, String[] items, Context context,
                           OnItemClickListener listener) {
        this(context, listener);
        addText(title, 18, true);
        content.addView(extViews);
        for (int i = 0; items != null && i < items.length; i++) {
            TextView row = button(items[i], i);
            row.setGravity(Gravity.CENTER_VERTICAL);
            if (icons != null && i < icons.length && icons[i] != null) {
                Drawable icon = icons[i];
                icon.setBounds(0, 0, dp(32), dp(32));
                row.setCompoundDrawables(icon, null, null, null);
                row.setCompoundDrawablePadding(dp(12));
            }
            content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(52)));
        }
        if (!TextUtils.isEmpty(cancel)) {
            content.addView(button(cancel, CANCEL), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        }
    }

    private AlertDialogView(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dp(16), dp(16), dp(16), dp(8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        content.setBackground(background);
        extViews = new LinearLayout(context);
        extViews.setOrientation(LinearLayout.VERTICAL);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void addText(String text, int sp, boolean bold) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, dp(4), 0, dp(8));
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        content.addView(view);
    }

    private void addButtons(String cancel, String[] others, boolean showReport) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        if (!TextUtils.isEmpty(cancel)) {
            row.addView(button(cancel, CANCEL), weight());
        }
        if (showReport) {
            row.addView(button("错误上报", REPORT), weight());
        }
        for (int i = 0; others != null && i < others.length; i++) {
            if (others[i] != null) {
                row.addView(button(others[i], i), weight());
            }
        }
        content.addView(row);
    }

    private LinearLayout.LayoutParams weight() {
        return new LinearLayout.LayoutParams(0, dp(48), 1);
    }

    private TextView button(String text, final int position) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(position == CANCEL ? Color.parseColor("#666666") : Color.parseColor("#0a7cf2"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(AlertDialogView.this, position);
                }
            }
        });
        return button;
    }

    private static String[] concat(String[] first, String[] second) {
        int a = first == null ? 0 : first.length;
        int b = second == null ? 0 : second.length;
        String[] all = new String[a + b];
        for (int i = 0; i < a; i++) {
            all[i] = first[i];
        }
        for (int i = 0; i < b; i++) {
            all[a + i] = second[i];
        }
        return all;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Adds a view below the title and the message. */
    public void addExtView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        extViews.addView(view);
    }

    /** The text typed in the input field, or null without one. */
    public String getInputText() {
        return input == null ? null : input.getText().toString();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void show() {
        dialog.show();
    }

    /** Shows the dialog with the focus in its input field. */
    public void showInputDialog() {
        dialog.show();
        if (input != null) {
            input.requestFocus();
            input.setSelection(input.getText().length());
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** An input dialog: title, subtitle, the input field, then cancel and the other buttons. */
    public static class Builder {
        private Context context;
        private String cancel;
        private String[] others;
        private String title;
        private String subtitle;
        private String inputText;
        private String hint;
        private int styleType = 1;
        private InputFilter[] inputFilters;
        private OnItemClickListener listener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setStyle(Style style) {
            return this;
        }

        public Builder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setOthers(String[] others) {
            this.others = others;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setInputText(String inputText) {
            this.inputText = inputText;
            return this;
        }

        /** 2: the input takes numbers only; otherwise text. */
        public Builder setStyleType(int styleType) {
            this.styleType = styleType;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setInputFilters(InputFilter[] inputFilters) {
            this.inputFilters = inputFilters;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public AlertDialogView build() {
            AlertDialogView view = new AlertDialogView(context, listener);
            view.addText(title, 18, true);
            view.addText(subtitle, 14, false);
            EditText input = new EditText(context);
            input.setInputType(styleType == 2 ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
            if (inputFilters != null) {
                input.setFilters(inputFilters);
            }
            input.setHint(hint);
            input.setText(inputText);
            view.input = input;
            view.content.addView(input);
            view.content.addView(view.extViews);
            view.addButtons(cancel, others, false);
            return view;
        }
    }
}
