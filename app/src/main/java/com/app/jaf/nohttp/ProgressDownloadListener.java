/*
 * Shows download progress in a ProgressDialog tied to a weakly held activity and reports cancel,
 * error and completion with messages. The constructor shows the dialog only when isShow is set and
 * the activity is still present; cancelling the dialog cancels the request. onProgress formats the
 * downloaded size and buildProgressMessage adds percent and speed. onFinish URL-decodes the saved
 * file's name, renames the file if decoding changed it, and asks the media scanner to index it.
 */
package com.app.jaf.nohttp;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.FileUtils2;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.text.DecimalFormat;

public class ProgressDownloadListener implements DownloadListener {

    /**
     * Null when isShow was false or no activity was present; every callback checks it before use.
     */
    ProgressDialog progressDialog ;


    private WeakReference<AppActivity> activityRef;
    private DownloadRequest request;
    public ProgressDownloadListener(WeakReference<AppActivity> activityRef, DownloadRequest request,boolean cancelable, boolean isShow) {
        this.activityRef = activityRef;
        this.request = request;
        if(this.activityRef != null && this.activityRef.get() != null){
            if(isShow){
                progressDialog = new ProgressDialog(this.activityRef.get());
                progressDialog.setCancelable(cancelable);
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        ProgressDownloadListener.this.request.cancel();
                    }
                });
                progressDialog.setMessage("数据连接中...");
                progressDialog.show();
            }
        }

    }
    /**
     * downloadedSize receives the speed from onProgress and is shown in KB/S, so 2048 gives 2.00.
     * A positive percent wins over the size text, and with neither the message is empty.
     */
    private String buildProgressMessage(int progress,long downloadedSize,String downloadedAllSize) {
        DecimalFormat df = new DecimalFormat("###0.00");
        double speed = downloadedSize / 1024.0;
        String message = "";
        if (progress > 0) {
            message = "已下载：" + progress + "%, 速度：" + df.format(speed) + "KB/S" ;
        } else {
            if (!TextUtils.isEmpty(downloadedAllSize)) {
                message = "已下载：" + downloadedAllSize + ", 速度：" + df.format(speed) + "KB/S" ;
            }
        }
        return message;
    }

    /**
     * Empty input returns an empty string; a malformed % sequence makes URLDecoder throw
     * IllegalArgumentException, which reaches the caller.
     */
    public static String decodeUrl(String url) {
        String result = "";
        if (TextUtils.isEmpty(url)) {
            return result;
        } else {
            try {
                result = URLDecoder.decode(url,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                ThrowableExtension.printStackTrace(e);
            }
            return result;
        }
    }
    @Override
    public void onCancel(int what) {
        // The cancel message only appears while the dialog is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            MessageUtils.showMessage(activityRef.get(), "用户取消下载!");
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDownloadError(int what, Exception exception) {
        AppActivity activity = activityRef.get();
        if (activity != null) {
            MessageUtils.showMessage(activity, "下载失败!");
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onFinish(int what, String filePath) {
        try {
            if(activityRef.get() != null){
                File desFile = new File(filePath);
                if(desFile != null){
                    String fileName = desFile.getName();
                    String decodeFileName;
                    try {
                        decodeFileName = decodeUrl(fileName);
                    } catch (IllegalArgumentException e) {
                        decodeFileName = fileName;
                    }
                    // Only a name that decoding changed is renamed, such as a%20b.pdf to a b.pdf;
                    // the new path replaces the name inside the old one.
                    if(!fileName.equals(decodeFileName)){
                        String newFilePath = filePath.replace(fileName, decodeFileName);
                        FileUtils2.renameFile(filePath,newFilePath);
                        desFile = new File(newFilePath);
                    }
                }

                MessageUtils.showMessage(activityRef.get(), "下载成功，文件保存至：" + desFile.getAbsolutePath(), true);
                Uri uri = Uri.fromFile(desFile);
                // The media scanner broadcast adds the saved file to the system media store.
                activityRef.get().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri));
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void onProgress(int what, int progress, long downCount, long speed) {
        DecimalFormat df = new DecimalFormat("0.00");
        String downloadedAllSize = "";
        // Integer division picks the largest unit reached at least once: 1536 bytes gives 1.50KB,
        // 5000000 gives 4.77MB, 500 gives 500B, and 0 leaves the text empty.
        if(downCount/(1024*1024*1024) >= 1){
            downloadedAllSize = df.format(downCount/(1024f*1024f*1024f)) +  "GB";
        }else if(downCount/(1024*1024) >= 1){
            downloadedAllSize = df.format(downCount/(1024f*1024f)) +  "MB";
        }else if(downCount/(1024) >= 1){
            downloadedAllSize = df.format(downCount/1024f) +  "KB";
        }else if(downCount > 0){
            downloadedAllSize = downCount + "B";
        }
        if (progressDialog != null) {
            progressDialog.setMessage(this.buildProgressMessage(progress, speed,downloadedAllSize));
        }
    }

    @Override
    public void onStart(int what, boolean isResume, long restartSize, Headers headers, long allCount) {
        // Shows the dialog again if it was dismissed, but not while the activity is finishing.
        if (progressDialog != null) {
            if (this.activityRef.get() != null && !this.activityRef.get().isFinishing()) {
                if (!this.progressDialog.isShowing()) {
                    this.progressDialog.show();
                }
            }

        }
    }
}
