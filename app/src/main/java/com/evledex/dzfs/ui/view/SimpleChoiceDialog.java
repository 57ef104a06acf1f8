/*
 * Shows a bottom sheet with two action buttons and a cancel button, and reports the label of the
 * chosen button to a callback. setOnOkClickListener stores the callback and the two labels in the
 * arguments, and onCreate copies them into fields. onCreateDialog then builds the inner dialog,
 * which reads those fields while setting up its buttons, so onCreate has to run first. An action
 * button dismisses the sheet and then passes its current text to onAction, while cancel only
 * dismisses. The window is transparent, full width, bottom-aligned, dims the screen behind by 0.2
 * and closes on an outside touch.
 */
package com.evledex.dzfs.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.MyDialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.evledex.dzfs.R;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.io.Serializable;

/**
 * 简单的两项选择窗口
 */
public class SimpleChoiceDialog extends MyDialogFragment {

    /**
     * Custom button labels. When a label is null or empty the button keeps its text from the
     * layout, and that layout text is what onAction then receives.
     */
    private String actionName1;
    private String actionName2;
    private CallbackAdapter onClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Anything under the callback key that is not a CallbackAdapter is ignored, which
            // leaves the listener null so that action buttons only dismiss.
            Parcelable callback = bundle.getParcelable("callback");
            if (callback != null && callback instanceof CallbackAdapter) {
                onClickListener = (CallbackAdapter) callback;
            }
            actionName1=bundle.getString("actionName1");
            actionName2=bundle.getString("actionName2");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new InternalChoicePhotoDialog(getActivity());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wmlp = window.getAttributes();
        // MATCH_PARENT makes the sheet span the screen width; the height is left as the window
        // attributes already have it.
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.gravity = Gravity.BOTTOM;
        wmlp.dimAmount = 0.2f;
        window.setAttributes(wmlp);
        return dialog;
    }

    /**
     * Reuses the existing arguments so that other keys survive. Call it before the dialog is
     * shown, because the values are only read in onCreate.
     */
    public void setOnOkClickListener(CallbackAdapter onClickListener,String action1,String action2) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putParcelable("callback", onClickListener);
        arguments.putString("actionName1",action1);
        arguments.putString("actionName2",action2);
        setArguments(arguments);
    }

    /**
     * Private, so callers can only supply a callback by way of CallbackAdapter.
     */
    private interface Callback extends Serializable {

        void onAction(String action);

    }


    /**
     * No-op adapter to subclass. It parcels no data and createFromParcel returns a new plain
     * CallbackAdapter, so an instance read back from a parcel does nothing in onAction.
     */
    public static class CallbackAdapter implements Parcelable, Callback {


        public static final Creator<CallbackAdapter> CREATOR = new Creator<CallbackAdapter>() {
            @Override
            public CallbackAdapter createFromParcel(Parcel in) {
                return new CallbackAdapter();
            }

            @Override
            public CallbackAdapter[] newArray(int size) {
                return new CallbackAdapter[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        @Override
        public void onAction(String actionName) {
        }

    }

    /**
     * 底部选择窗口
     */
    private class InternalChoicePhotoDialog extends Dialog {

        private Button btnAction1;
        private Button btnAction2;
        private Button btnCancel;

        public InternalChoicePhotoDialog(Context context) {
            // The theme argument passed here has no effect, because the two-argument constructor
            // always hands R.style.bottomDialogAnim to the superclass.
            this(context, 0);
        }

        public InternalChoicePhotoDialog(Context context, int themeResId) {
            super(context, R.style.bottomDialogAnim);

            // As an inner class, this dialog reads actionName1, actionName2 and onClickListener
            // from the enclosing fragment while it is being constructed.
            setContentView(R.layout.simple_chooice_dialog);

            btnAction1 = (Button) (findViewById(R.id.btnAction1));
            btnAction2 = (Button) (findViewById(R.id.btnAction2));
            btnCancel = (Button) findViewById(R.id.btnCancel);
            if(!TextUtils.isEmpty(actionName1)){
                btnAction1.setText(actionName1);
            }
            if(!TextUtils.isEmpty(actionName2)){
                btnAction2.setText(actionName2);
            }
            btnAction1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTrace.onClickEvent(v);
                    // The sheet is dismissed before the callback runs. The label is read from the
                    // button itself, so it is the layout text whenever no custom name was set.
                    dismiss();
                    if (onClickListener != null) {
                        onClickListener.onAction(btnAction1.getText().toString());
                    }
                }
            });


            btnAction2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTrace.onClickEvent(v);
                    dismiss();
                    if (onClickListener != null) {
                        onClickListener.onAction(btnAction2.getText().toString());
                    }
                }
            });

            // Cancel gives no callback, and neither does closing the sheet by touching outside it.
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTrace.onClickEvent(v);
                    dismiss();
                }
            });
        }

    }
}
