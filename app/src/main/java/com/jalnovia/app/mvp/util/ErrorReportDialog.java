/*
 * Fetches the server-side message for a logged error id, shows it in a dialog, and lets the user
 * upload the report. report stores the activity and id, then sendReport requests the message. Its
 * callback fills errorMessage and calls show, which builds the dialog once and wires its buttons.
 * The upload button reaches onUploadClick and so markUploaded, the close button reaches
 * onCloseClick, and dismissing the dialog clears logId.
 */
package com.jalnovia.app.mvp.util;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.helper.HttpHelper;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.request.ErrorReportApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.errorlog.GetErrMsgGsonBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/** 操作错误上报对话框 */
public class ErrorReportDialog {

    /**
     * Weak reference, so this object does not keep the activity alive. setup assigns it only while
     * it is null, so the first activity passed to report is the one used later.
     */
    private WeakReference<AppActivity> activityRef;
    private Dialog dialog;
    private TextView messageText;
    private TextView uploadButton;
    private ImageView closeButton;
    private String errorMessage;
    private String logId;

    private void show() {
        if (dialog == null) {
            // The view and listeners are created on the first show only. Later shows reuse them
            // and only refresh the message and the upload button.
            dialog = new Dialog(activityRef.get(), R.style.kp);

            View view = activityRef.get().getLayoutInflater().inflate(R.layout.dd, null);
            messageText = view.findViewById(R.id.ec);

            uploadButton = view.findViewById(R.id.ei);
            uploadButton.setOnClickListener(new CloseClickListener(ErrorReportDialog.this));

            closeButton = view.findViewById(R.id.e9);
            closeButton.setOnClickListener(new UploadClickListener(ErrorReportDialog.this));

            dialog.setContentView(view);

            // Clearing logId on dismiss ties each upload to the report whose dialog was shown.
            dialog.setOnDismissListener(dialog -> logId = null);
        }

        messageText.setText(errorMessage);
        // Each show re-enables the button, because a successful markUploaded leaves it disabled.
        uploadButton.setEnabled(true);
        uploadButton.setText("上传错误报告");
        dialog.show();
    }

    // 从后台获取业务层错误信息
    private void sendReport() {
        HttpResponseListener callback = response -> {
            // Responses that fail HttpHelper.checkResponse are dropped silently, and no dialog
            // appears.
            if (!HttpHelper.checkResponse(response)) return;
            GetErrMsgGsonBean bean = (GetErrMsgGsonBean) response;

            errorMessage =  bean.getErrMsg();

            // Falls back to the response's retmsg when the error message is empty or null.
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = bean.getRetmsg();
            }
            ErrorReportDialog.this.show();
        };

        Map<String, String> params = new HashMap<String, String>();
        params.put("errRegLogId", logId);

        ErrorReportApi.getErrorMessage(activityRef.get(), callback, params);
    }

    // 上传错误报告
    private void markUploaded() {
        HttpResponseListener callback = response -> {
            if (!HttpHelper.checkResponse(response)) return;
            // Disabling the button after a successful upload stops a second upload until the next
            // show.
            uploadButton.setEnabled(false);
            uploadButton.setText("已上传错误报告");
        };

        Map<String, String> params = new HashMap<String, String>();
        params.put("errRegLogId", logId);

        ErrorReportApi.submitErrorReport(activityRef.get(), callback, params);
    }

    private void setup(AppActivity activity, String logId) {
        if(activityRef == null) activityRef = new WeakReference<>(activity);
        this.logId = logId;
    }

    final void onCloseClick(View v) {
        dialog.dismiss();
    }

    final void onUploadClick(View v) {
        markUploaded();
    }

    public void report(AppActivity activity, String logId) {
        // An empty or null id returns at once, with nothing stored and no request sent.
        if (TextUtils.isEmpty(logId)) return;
        setup(activity, logId);
        sendReport();
    }
}
