/*
 * Shows a remark editor as a bottom sheet, full screen width and 45% of the screen height,
 * prefilled with given text, and reports the trimmed entry to a callback. Callers use setContent
 * and setCallback, which write into the fragment's arguments bundle. getExtraParams reads those
 * values back into fields, and initComponents puts the content into the EditText and wires the two
 * buttons, so the text only appears if getExtraParams has already run. OK hands the trimmed text
 * to the callback when one was found and then dismisses; Close only dismisses.
 */
package com.evledex.dzfs.ui.view;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.evledex.dzfs.R;
import com.taltavik.agent.android.instrumentation.EventTrace;

/**
 * 用于填写备注的窗口
 */
public class RemarkDialog extends BaseDialogFragment {

    /**
     * Argument keys shared by the setters and getExtraParams; onCreate also looks up CALLBACK in
     * the saved state.
     */
    private static final String CALLBACK = "callback";
    private static final String CONTENT = "content";


    private Button btnClose;
    private Button btnOk;

    private EditText edtRemark;

    /**
     * Stays null when no CallbackAdapter was supplied, and OK then just closes the dialog.
     */
    private IRemark iRemark;

    private String content;


    /**
     * Returns the existing arguments, or a new bundle if there are none, so successive setter
     * calls add keys to one bundle and don't replace each other: setContent followed by
     * setCallback leaves both keys present.
     */
    private Bundle buildBundle() {

        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }

        return bundle;

    }


    @Override
    protected void getExtraParams() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                // Only a CallbackAdapter is accepted and any other Parcelable under the key is
                // ignored; an exception while reading is printed instead of thrown, so the dialog
                // still opens.
                Parcelable callback = bundle.getParcelable(CALLBACK);
                if (callback != null && callback instanceof CallbackAdapter) {
                    this.iRemark = (CallbackAdapter) callback;
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }

            // Null when setContent was never called, and the field then shows empty.
            this.content = bundle.getString(CONTENT);
        }
    }


    @Override
    protected void initComponents(View view) {

        edtRemark = (EditText) view.findViewById(R.id.edtRemark);
        edtRemark.setText(content);

        btnClose = (Button) view.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                RemarkDialog.this.dismiss();
            }
        });

        btnOk = (Button) view.findViewById(R.id.btnOK);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                if (iRemark != null) {
                    // Leading and trailing whitespace is stripped before the callback sees the
                    // text, so an entry of only spaces arrives as an empty string.
                    iRemark.onFinish(edtRemark.getText().toString().trim());
                }
                RemarkDialog.this.dismiss();
            }
        });

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Sizes the window from the display: on a 1920x1080 screen the height becomes (int)(1920 *
        // 0.45) = 864 and the width 1080.
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

        Window window = getDialog().getWindow();

        WindowManager.LayoutParams params = window.getAttributes();

        params.height = (int) (metrics.heightPixels * 0.45);
        params.width = metrics.widthPixels;
        params.gravity = Gravity.BOTTOM;
        // Nothing behind the sheet is dimmed, and the transparent window background lets the
        // layout's own background show.
        params.dimAmount = 0f;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(android.R.color.transparent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The cast assumes that any Parcelable saved under CALLBACK implements IRemark.
        if (savedInstanceState != null) {
            this.iRemark = (IRemark) savedInstanceState.getParcelable(CALLBACK);
        }

        // Removes the dialog title bar; setStyle has to be called before the dialog is created to
        // take effect.
        setStyle(STYLE_NO_TITLE, 0);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is also stored in the inherited mContentView field.
        return mContentView = inflater.inflate(R.layout.remark_dialog, container, false);
    }


    /**
     * Call before showing the dialog, because the callback is only read from the arguments when it
     * starts.
     */
    public void setCallback(CallbackAdapter callback) {
        Bundle bundle = buildBundle();
        bundle.putParcelable(CALLBACK, callback);
        setArguments(bundle);
    }

    public void setContent(String content) {
        Bundle bundle = buildBundle();
        bundle.putString(CONTENT, content);
        setArguments(bundle);
    }

    public interface IRemark {
        void onFinish(String remark);
    }

    /**
     * No-op IRemark to subclass. writeToParcel stores nothing and the parcel constructor reads
     * nothing, so an instance rebuilt from a parcel is a plain CallbackAdapter whose onFinish does
     * nothing.
     */
    public static class CallbackAdapter implements Parcelable, IRemark {

        public static final Creator<CallbackAdapter> CREATOR = new Creator<CallbackAdapter>() {
            @Override
            public CallbackAdapter createFromParcel(Parcel in) {
                return new CallbackAdapter(in);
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
        public void onFinish(String remark) {

        }

        public CallbackAdapter() {
        }

        protected CallbackAdapter(Parcel in) {
        }


    }

}
