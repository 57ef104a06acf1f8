/*
 * Builds a dialog from an inflated layout with one message view, whose icon is drawn above its
 * text, and one button that closes the dialog. show() creates the AlertDialog only once and then
 * reuses it. setMessage and setIconResource change that shared view, so they also affect a dialog
 * already created. dismiss() does nothing until show() has created a dialog.
 */
package com.app.jaf.dialog;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.jaf.Resources2;
import com.app.jaf.activity.AppActivity;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class ImageDialog extends AlertDialog.Builder {

    private AlertDialog dialog;
    private TextView messageView;

    public ImageDialog(AppActivity activity) {
        super(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(Resources2.Layouts.jaf_layout_image_dialog, null);
        messageView = (TextView) view.findViewById(Resources2.Ids.layout_alter_dialog_msg);
        setView(view);
        view.findViewById(Resources2.Ids.layout_alter_dialog_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // Calls this class's dismiss, which checks that the dialog exists and is showing
                // first.
                dismiss();
            }
        });
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setIconResource(int iconId) {
        // The icon goes in the top slot of the compound drawables, so it sits above the message
        // text.
        messageView.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    @Override
    public AlertDialog show() {
        // Later calls return the same instance and skip show() while it is visible.
        if (dialog == null) dialog = create();
        if (!dialog.isShowing()) dialog.show();
        return dialog;
    }
}
