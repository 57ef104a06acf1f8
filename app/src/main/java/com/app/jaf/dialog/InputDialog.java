/*
 * Shows a message dialog with up to two buttons through one shared instance. It reports to a
 * result callback which button was pressed, together with the edit field's text. showCustomDialog
 * runs initDialog, setEditVisible, fillContent and displayDialog in that order. Each step reads
 * the dialog and view fields that the latest init with a non-null callback left behind.
 * setCancelable and dismissDialog therefore act on whichever dialog was built most recently.
 */
package com.app.jaf.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jaf.Resources2;
import com.app.jaf.nohttp.ResultCallback;
import com.taltavik.agent.android.instrumentation.EventTrace;

/**
 * 自定义Dialog
 */

@Deprecated
public class InputDialog {

    private InputDialog() {

    }

    private static InputDialog instance;

    /**
     * Synchronized lazy creation, so every caller shares one object and its dialog fields.
     */
    public static synchronized InputDialog getInstance() {
        if (instance == null) {
            instance = new InputDialog();
        }
        return instance;
    }

    private Dialog dialog;
    private TextView messageView;
    private TextView leftButton;
    private TextView rightButton;
    private EditText editText;

    private LinearLayout contentLayout;
    private View divider;
    private ResultCallback<String> callback;

    private void initDialog(Activity activity, ResultCallback<String> callback) {
        // A null callback rebuilds nothing: the previous dialog, views and callback stay in use.
        if (callback != null) {
            this.callback = callback;
            dialog = new Dialog(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(Resources2.Layouts.jaf_layout_alter_dialog, null);
            contentLayout = (LinearLayout) view.findViewById(Resources2.Ids.ly_content);
            messageView = (TextView) view.findViewById(Resources2.Ids.layout_alter_dialog_msg);
            editText = (EditText) view.findViewById(Resources2.Ids.layout_alter_dialog_edit);
            leftButton = (TextView) view.findViewById(Resources2.Ids.layout_alter_dialog_left);
            rightButton = (TextView) view.findViewById(Resources2.Ids.layout_alter_dialog_right);
            leftButton.setOnClickListener(clickListener);
            rightButton.setOnClickListener(clickListener);
            divider = view.findViewById(Resources2.Ids.layout_alter_dialog_line);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.setCancelable(true);
        }
    }

    private void fillContent(String message, String buttonLeft, String buttonRight, Integer[] redColorRegion, int buttonColor, View customView) {
        if (dialog != null) {
            CharSequence charSequence = null;
            // Only the first two entries are used, as start and end character offsets. For "Delete
            // 3 files" with {7, 8}, only "3" turns red. A shorter array leaves the text plain.
            if (redColorRegion != null && redColorRegion.length >= 2) {
                SpannableStringBuilder spannable = new SpannableStringBuilder(message);
                spannable.setSpan(new ForegroundColorSpan(Color.RED), redColorRegion[0], redColorRegion[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                charSequence = spannable;
            }
            messageView.setText(charSequence != null ? charSequence : message);

            leftButton.setText(buttonLeft);
            rightButton.setText(buttonRight);

            // -1, which is also the int value of opaque white, leaves the button colors as the
            // previous call set them.
            if (buttonColor != -1) {
                leftButton.setTextColor(buttonColor);
                rightButton.setTextColor(buttonColor);
            }

            // Cleared first so repeated calls do not stack views. A custom view replaces both the
            // message and the edit field.
            contentLayout.removeAllViews();
            if (customView != null) {
                contentLayout.addView(customView);
            } else {
                contentLayout.addView(messageView);
                contentLayout.addView(editText);
            }

            // Null or empty right text hides the right button and its divider, leaving only the
            // left button.
            if (TextUtils.isEmpty(buttonRight)) {
                rightButton.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            } else {
                rightButton.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setEditVisible(boolean visibility) {
        editText.setVisibility(visibility ? View.VISIBLE : View.GONE);
        // Clears any earlier input so a reused dialog starts empty. showCustomDialog always passes
        // false, so the field stays hidden.
        editText.setText(null);
    }

    public void showDialog(Activity activity, ResultCallback<String> callback, String message, String buttonLeft, String buttonRight, int buttonColor) {
        showCustomDialog(activity, callback, message, buttonLeft, buttonRight, null, buttonColor, null);
    }

    public void showDialogWithGravity(Activity activity, ResultCallback<String> callback, String message, String buttonLeft, String buttonRight, int buttonColor, boolean gravity_center) {
        showCustomDialog(activity, callback, message, buttonLeft, buttonRight, null, buttonColor, null);
        // Gravity is set after the dialog is shown and changes only the message view.
        if (gravity_center) {
            messageView.setGravity(Gravity.CENTER);
        } else {
            messageView.setGravity(Gravity.LEFT);
        }
    }

    public void showCustomDialog(Activity activity, ResultCallback<String> callback, String message, String buttonLeft, String buttonRight, Integer[] redColorRegion, int buttonColor, View customView) {
        initDialog(activity, callback);
        setEditVisible(false);
        fillContent(message, buttonLeft, buttonRight, redColorRegion, buttonColor, customView);
        displayDialog();
    }

    protected void displayDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void setCancelable(boolean flag) {
        dialog.setCancelable(flag);
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Initialized when the instance is constructed, before initDialog attaches it to the buttons.
     * Left reports 3 and right reports 4, each with the current edit text. Neither branch
     * dismisses the dialog.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            EventTrace.onClickEvent(view);
            if (view.getId() == Resources2.Ids.layout_alter_dialog_left) {
                callback.onResult(3, editText.getText().toString());
            } else if (view.getId() == Resources2.Ids.layout_alter_dialog_right) {
                callback.onResult(4, editText.getText().toString());
            }
        }
    };
}
