/*
 * Shows a message dialog with a title, a main message, an optional sub message and up to two
 * buttons, and forwards button presses to a callback. Setters put each value in the arguments
 * bundle. getExtraParams copies them into fields, initComponents applies them to the views and
 * setListener wires the buttons, each of which calls the callback and then dismisses. While its
 * view exists the fragment is registered on the default EventBus, and each posted MessageModel
 * replaces the sub message text. The callback is also written to the saved state and read back in
 * onCreate.
 */
package com.evledex.dzfs.ui.view;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.evledex.dzfs.R;
import com.evledex.dzfs.entity.MessageModel;
import com.taltavik.agent.android.instrumentation.EventTrace;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 标题，内容
 */
public class UniversalDialog2 extends BaseDialogFragment {

    private static final String CALLBACK = "callback";
    /**
     * Display values read from the arguments. A null value leaves the title or main message at its
     * layout text and hides the sub message.
     */
    private String mTitle;
    private String mMainMsg;
    private String mSubMsg;

    private TextView mTvTitle;
    private TextView mTvMainMsg;
    private TextView mTvSubMsg;

    private Button mBtnCancel;
    private Button mBtnOK;

    /**
     * Button labels also decide visibility: a button with no label is hidden.
     */
    private String mConfirmText;

    private String mNegativeText;


    private CallbackAdapter mCallback;

    /**
     * Returns the current arguments, or a new bundle if there are none, so each setter adds its
     * key without wiping the keys set earlier.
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
            this.mTitle = bundle.getString("title");
            this.mMainMsg = bundle.getString("mainMsg");
            this.mSubMsg = bundle.getString("subMsg");
            // The field is only overwritten when a label was supplied, so an earlier value is kept
            // when the key is missing.
            if(bundle.getString("ConfirmText")!=null){
                this.mConfirmText = bundle.getString("ConfirmText");
            }
            if(bundle.getString("NegativeText")!=null){
                this.mNegativeText = bundle.getString("NegativeText");
            }
            try {
                // Only a CallbackAdapter is accepted; exceptions are printed and swallowed, which
                // leaves the callback null.
                Parcelable callback = bundle.getParcelable(CALLBACK);
                if (callback != null && callback instanceof CallbackAdapter) {
                    this.mCallback = (CallbackAdapter) callback;
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }

        }
    }

    @Override
    protected void initComponents(View view) {
        mTvTitle = (TextView) view.findViewById(R.id.universal_dialog_tvTitle);
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        }
        mTvMainMsg = (TextView) view.findViewById(R.id.universal_dialog_tvMainMsg);
        if (!TextUtils.isEmpty(mMainMsg)) {
            mTvMainMsg.setText(mMainMsg);
        }
        mTvSubMsg = (TextView) view.findViewById(R.id.universal_dialog_tvSubMsg);
        // A missing sub message hides its view, but the text is still set. A later MessageModel
        // event changes the text only, so the view stays hidden.
        if (TextUtils.isEmpty(mSubMsg)) {
            mTvSubMsg.setVisibility(View.GONE);
        }
        mTvSubMsg.setText(mSubMsg);
        mBtnCancel = (Button) view.findViewById(R.id.universal_dialog_btnCancel);
        mBtnOK = (Button) view.findViewById(R.id.universal_dialog_btnOK);
        // Example: calling setConfirmText("OK") without setNegativeText shows only the OK button;
        // with neither label set, both buttons are hidden.
        if (!TextUtils.isEmpty(mConfirmText)) {
            mBtnOK.setText(mConfirmText);
        }else{
            mBtnOK.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mNegativeText)) {
            mBtnCancel.setText(mNegativeText);
        }else{
            mBtnCancel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);

                if (mCallback != null && mCallback instanceof UniversalDialog2.Callback) {
                    // The callback runs before dismiss, so the dialog is still showing when it is
                    // called.
                    mCallback.onCancelClick();
                }

                UniversalDialog2.this.dismiss();
            }
        });

        mBtnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                if (mCallback != null && mCallback instanceof UniversalDialog2.Callback) {
                    mCallback.onOKClick();
                }

                UniversalDialog2.this.dismiss();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Outside touches don't close this dialog; the window background is made transparent
            // and the screen behind is dimmed by 0.3.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.3f;
            window.setAttributes(params);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Pairs with onSaveInstanceState, which stores the callback under the same key
            // whenever it is non-null.
            this.mCallback = (UniversalDialog2.CallbackAdapter) savedInstanceState.getParcelable(CALLBACK);
        }

        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Undone in onDestroyView, so events only arrive while the view exists and mTvSubMsg has
        // been looked up.
        EventBus.getDefault().register(this);
        mContentView = inflater.inflate(R.layout.universal_dialog2, container, false);
        return mContentView;
    }

    @Override
    public void onDestroyView() {
        try {
            // Exceptions from unregistering are ignored, so the view teardown still continues.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {

        }
        super.onDestroyView();
    }

    /**
     * MAIN_ORDERED delivers on the main thread through its queue, which allows the TextView to be
     * changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(MessageModel messageModel) {
        // Every MessageModel posted to the default bus updates this dialog, whoever posted it.
        mTvSubMsg.setText(messageModel.getMsg());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCallback != null) {
            outState.putParcelable(CALLBACK, mCallback);
        }
    }

    /**
     * Call before the dialog is shown; all the setters merge their values into the same arguments
     * bundle.
     */
    public void setCallback(UniversalDialog2.CallbackAdapter callback) {
        Bundle bundle = buildBundle();
        bundle.putParcelable(CALLBACK, callback);
        setArguments(bundle);
    }
    public void setConfirmText(String confirmText) {
        Bundle bundle=buildBundle();
        bundle.putString("ConfirmText", confirmText);
        setArguments(bundle);
    }
    public void setMainMessage(String mainMessage) {
        Bundle bundle=buildBundle();
        bundle.putString("mainMsg", mainMessage);
        setArguments(bundle);
    }
    public void setNegativeText(String negativeText) {
        Bundle bundle=buildBundle();
        bundle.putString("NegativeText", negativeText);
        setArguments(bundle);
    }

    public void setSubMessage(String subMessage) {
        Bundle bundle=buildBundle();
        bundle.putString("subMsg", subMessage);
        setArguments(bundle);
    }

    public void setTitle(String title) {
        Bundle bundle=buildBundle();
        bundle.putString("title", title);
        setArguments(bundle);
    }

    public interface Callback {
        void onCancelClick();
        void onOKClick();
    }

    /**
     * No-op Callback to subclass. It writes nothing to the parcel and createFromParcel returns a
     * new plain adapter, so an adapter rebuilt from saved state has empty onCancelClick and
     * onOKClick.
     */
    public static class CallbackAdapter implements Parcelable, UniversalDialog2.Callback {

        public static final Creator<UniversalDialog2.CallbackAdapter> CREATOR = new Creator<UniversalDialog2.CallbackAdapter>() {
            @Override
            public UniversalDialog2.CallbackAdapter createFromParcel(Parcel in) {
                return new UniversalDialog2.CallbackAdapter();
            }

            @Override
            public UniversalDialog2.CallbackAdapter[] newArray(int size) {
                return new UniversalDialog2.CallbackAdapter[size];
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
        public void onCancelClick() {

        }

        @Override
        public void onOKClick() {

        }
    }

}
