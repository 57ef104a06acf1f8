/*
 * Shows a progress dialog for an upload, driven by UploadModel events from the default EventBus.
 * Setters store the title, message, button text, file name and callback in the arguments;
 * getExtraParams copies them to fields, and initComponents applies them and wires the OK button.
 * While the view exists, each UploadModel event either dismisses the dialog, when it reports
 * success or failure for a file whose name contains the configured file name, or otherwise moves
 * the progress bar. OK dismisses and then calls the callback with uploadFlag.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.evledex.dzfs.R;
import com.evledex.dzfs.entity.UploadModel;
import com.taltavik.agent.android.instrumentation.EventTrace;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上传进度Dialog
 */
public class UploadDialog extends BaseDialogFragment {

    private String mTitle;
    private String mMainMsg;

    private TextView mTvTitle;
    private TextView mTvMainMsg;

    private Button mBtnOK;

    private ProgressBar progressBar;

    private String mConfirmText;

    private CallbackAdapter mCallback;

    /**
     * Checked as a substring of each event's file name to decide which success or failure events
     * close this dialog.
     */
    private String fileName="";

    /**
     * Passed unchanged to onOKClick; 2 is the only value this class ever assigns to it.
     */
    private int uploadFlag=2;

    /**
     * Returns the current arguments, or a new bundle if there are none, so the setters' keys
     * accumulate.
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
            // Falls back to the default when the key is missing or maps to null, so the field is
            // not null after this line.
            this.fileName = bundle.getString("fileName","");
            if(bundle.getString("ConfirmText")!=null){
                this.mConfirmText = bundle.getString("ConfirmText");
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

    /**
     * Argument key shared by setCallback and getExtraParams.
     */
    private static final String CALLBACK = "callback";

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
        mBtnOK = (Button) view.findViewById(R.id.universal_dialog_btnOK);
        mBtnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // The dialog is dismissed before the callback runs; with no callback, OK only
                // closes it.
                UploadDialog.this.dismiss();
                if(mCallback!=null){
                    mCallback.onOKClick(uploadFlag);
                }
            }
        });
        // Without a confirm text the button keeps its layout label but stays visible.
        if (!TextUtils.isEmpty(mConfirmText)) {
            mBtnOK.setText(mConfirmText);
        }
        // The bar keeps its layout value until the first progress event arrives.
        progressBar = (ProgressBar) view.findViewById(R.id.upload_progressBar);
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Outside touches don't close the dialog; the background is made transparent and the
            // screen behind is dimmed by 0.3.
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
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so events are only handled while
        // progressBar has been looked up.
        EventBus.getDefault().register(this);
        mContentView = inflater.inflate(R.layout.upload_dialog, container, false);
        return mContentView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(UploadModel uploadModel) {
        try{
            UploadModel.State state=uploadModel.getState();
            String fileName=uploadModel.getFileName();
            // Events for other files fall into the else branch and still move this bar. If
            // fileName is "a.jpg", a SUCCESS event for "b.jpg" fails both checks and sets the
            // progress from that event.
            if(state== UploadModel.State.SUCCESS && fileName.contains(this.fileName)){
                UploadDialog.this.dismiss();
            }else if(state== UploadModel.State.FAIL && fileName.contains(this.fileName)){
                UploadDialog.this.dismiss();
            }else{
                // Also covers SUCCESS or FAIL events for other files, whose progress value is
                // applied as it is.
                int progress=uploadModel.getProgress();
                progressBar.setProgress(progress);
            }
        }catch (Exception e){
        }
    }



    /**
     * Call before showing the dialog; every setter merges its value into the same arguments
     * bundle.
     */
    public void setCallback(UploadDialog.CallbackAdapter callback) {
        Bundle bundle = buildBundle();
        bundle.putParcelable(CALLBACK, callback);
        setArguments(bundle);
    }
    public void setConfirmText(String confirmText) {
        Bundle bundle=buildBundle();
        bundle.putString("ConfirmText", confirmText);
        setArguments(bundle);
    }

    /**
     * The name is matched as a substring, so a shorter value matches more of the upload events.
     */
    public void setFileName(String fileName) {
        Bundle bundle=buildBundle();
        bundle.putString("fileName", fileName);
        setArguments(bundle);
    }

    public void setMainMessage(String mainMessage) {
        Bundle bundle=buildBundle();
        bundle.putString("mainMsg", mainMessage);
        setArguments(bundle);
    }

    public void setTitle(String title) {
        Bundle bundle=buildBundle();
        bundle.putString("title", title);
        setArguments(bundle);
    }

    public interface Callback {
        void onOKClick(int flag);
    }

    /**
     * No-op Callback to subclass; writeToParcel stores nothing.
     */
    public static class CallbackAdapter implements Parcelable, UploadDialog.Callback {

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
        public void onOKClick(int flag) {

        }
    }

}
