/*
 * Chrome client for the web screens: shows load progress, answers JS prompts through an H5Bridge
 * bound to H5CallbackHelper, reloads pages whose title matches a configured list, confirms alerts
 * silently and asks the user about geolocation. A file upload spans several calls. A chooser entry
 * point stores the page's callback and launches a picker with request 542 for images or 544 for
 * video. The activity must forward its results to onActivityResultHandled, which for images copies
 * the pick, starts a crop with 543, and hands the cropped URI to the stored callback once that
 * crop returns.
 */
package app.framework.base.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.framework.base.util.StoragePaths;

import com.app.jaf.permission.PermissionGroups;
import com.app.jaf.permission.PermissionRequester;
import com.app.jaf.util.FileUtils2;
import com.app.jaf.util.ImageUtils;
import com.jalnovia.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;

public class WebChromeClientImpl extends WebChromeClient {

    /**
     * Static, so it is shared across instances. A successful pick bumps it before cropping, and
     * the 543 branch reads the same value: for example 1 becomes 2, the crop writes
     * buildStoreImageUri(2), and the page receives that same URI.
     */
    private static int captureCounter = 1;

    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;

    private Uri cameraImageUri;
    private Activity activity;
    private ProgressBar progressBar;

    /**
     * Loaded once from a string-array resource in the constructor and compared in onReceivedTitle.
     */
    private String[] pageTitles;

    /**
     * Maps a URL to the number of title-triggered reloads done for it.
     */
    private HashMap<String, Integer> redirectCounts;

    /**
     * Used by onJsPrompt to handle calls and by onProgressChanged for its inject script.
     */
    private H5Bridge jsBridge = new H5Bridge(H5CallbackHelper.INTER_FACE_NAME, H5CallbackHelper
            .class);

    public WebChromeClientImpl(Activity activity, ProgressBar progressBar) {
        this.progressBar = progressBar;
        this.activity = activity;
        pageTitles = activity.getResources().getStringArray(R.array.c);
        redirectCounts = new HashMap<>();
    }

    /**
     * Answers the pending callbacks with an empty result (an empty array or Uri.EMPTY) but leaves
     * the fields set, so callers pair it with clearUploadCallbacks when finishing.
     */
    private void cancelUploadCallbacks() {
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(new Uri[0]);
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(Uri.EMPTY);
        }
    }

    // 为页面上选择文件的Input添加处理逻辑
    private void openFileChooserIntent(String acceptType, ValueCallback<Uri> uploadMsg,
                                       ValueCallback<Uri[]> uploadMsgAboveL) {
        // A callback still pending from an earlier chooser is answered with null before it is
        // replaced, so that request is not left open.
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
        }
        uploadMessage = uploadMsg;

        if (this.uploadMessageAboveL != null) {
            this.uploadMessageAboveL.onReceiveValue(null);
        }
        this.uploadMessageAboveL = uploadMsgAboveL;

        Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
        fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
        fileIntent.setType(acceptType);

        if ("video/*".equals(acceptType)) {
            PermissionRequester.request(activity, () -> {
                Intent mediaIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                mediaIntent.putExtra(Intent.EXTRA_INTENT, fileIntent);
                mediaIntent.putExtra(Intent.EXTRA_TITLE, "选择录像文件");
                activity.startActivityForResult(mediaIntent, 544);
            }, new String[][]{PermissionGroups.STORAGE, PermissionGroups.AUDIO, PermissionGroups
                    .CAMERA});
        } else {
            PermissionRequester.request(activity, () -> {
                File file = new File(StoragePaths.picDir + "store.jpg");
                // store.jpg is deleted if it exists; otherwise its parent directories are created
                // so the camera can write there.
                if (file.exists()) {
                    file.delete();
                } else {
                    file.getParentFile().mkdirs();
                }

                // Kept so the 542 result can fall back to it when the camera returns OK without a
                // data URI.
                cameraImageUri = Uri.fromFile(file);

                List<Intent> extraIntents = new ArrayList<>();
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                extraIntents.add(captureIntent);

                // The chooser lists content matching the accept type, with camera capture offered
                // as an extra first option.
                Intent chooserIntent = Intent.createChooser(fileIntent, "选择照片文件");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents.toArray(new
                        Parcelable[0]));
                activity.startActivityForResult(chooserIntent, 542);
            }, new String[][]{PermissionGroups.STORAGE, PermissionGroups.CAMERA});
        }
    }

    private void clearUploadCallbacks() {
        uploadMessageAboveL = null;
        uploadMessage = null;
    }

    /** The activity's result for a file or camera pick, as onActivityResultHandled. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, int resultOk) {
        // Delegates unchanged; both names lead to the same handling.
        onActivityResultHandled(requestCode, resultCode, data, resultOk);
    }

    public void onActivityResultHandled(int requestCode, int resultCode, Intent data, int
            resultOk) {
        if (requestCode == 542) { // 拍照或相册，裁剪大图
            if (uploadMessageAboveL == null && uploadMessage == null) {
                return;
            }
            // Gallery picks carry a data URI. A camera capture that wrote to EXTRA_OUTPUT may
            // return none, in which case an OK result falls back to cameraImageUri.
            Uri result = (data == null || resultCode != resultOk) ? null : data.getData();
            if (result != null) {
                // The picked file is copied to store.jpg in picDir so gallery and camera images
                // are cropped from the same place; an unresolvable path cancels and clears the
                // callbacks.
                String imagePath = FileUtils2.getPathFromUri(activity, result);
                if (TextUtils.isEmpty(imagePath)) {
                    cancelUploadCallbacks();
                    clearUploadCallbacks();
                    return;
                }
                File src = new File(imagePath);
                FileUtils2.saveFile(StoragePaths.picDir, "store.jpg", src);
            } else if (resultCode == resultOk) {
                result = cameraImageUri;
            }
            if (result != null) {
                captureCounter += 1;
                // Asks the media scanner to index the stored image, then crops it into a new URI
                // numbered by captureCounter under request 543.
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        StoragePaths.storeImageUri));
                // 裁剪图片。
                ImageUtils.cropImage(activity, StoragePaths.storeImageUri, StoragePaths
                        .buildStoreImageUri(captureCounter), null, 543);
            } else {
                cancelUploadCallbacks();
                clearUploadCallbacks();
            }

        } else if (requestCode == 543) { // 裁剪完成，返回裁剪后的图片
            if (uploadMessageAboveL == null && uploadMessage == null) {
                return;
            }
            // The array callback takes precedence over the legacy single-URI one when both are
            // present.
            if (resultCode == resultOk && uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(new Uri[]{StoragePaths.buildStoreImageUri
                        (captureCounter)});
            } else if (resultCode == resultOk && uploadMessage != null) {
                uploadMessage.onReceiveValue(StoragePaths.buildStoreImageUri(captureCounter));
            } else {
                cancelUploadCallbacks();
            }
            clearUploadCallbacks();

        } else if (requestCode == 544) { // 视频录像
            if (uploadMessageAboveL == null && uploadMessage == null) {
                return;
            }
            // The video URI is passed through as is, without copying or cropping.
            Uri result = (data == null || resultCode != resultOk) ? null : data.getData();
            if (resultCode == resultOk && uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(new Uri[]{result});
            } else if (resultCode == resultOk && uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
            } else {
                cancelUploadCallbacks();
            }
            clearUploadCallbacks();
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback
            callback) {
        // Shows the origin; OK grants permission and Cancel or back denies it, and in every case
        // the answer is not retained.
        new AlertDialog.Builder(activity)
                .setMessage(origin)
                .setPositiveButton(android.R.string.ok, (d, w) -> callback.invoke(origin, true, false))
                .setNegativeButton(android.R.string.cancel, (d, w) -> callback.invoke(origin, false, false))
                .setOnCancelListener(d -> callback.invoke(origin, false, false))
                .show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Alerts are confirmed at once without showing anything, so page scripts continue.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                              JsPromptResult result) {
        // prompt() serves as the call channel: the message goes to jsBridge, and its returned
        // string becomes the prompt's value; no dialog is shown.
        String jsResult = jsBridge.handleJsPrompt(view, message);
        result.confirm(jsResult);
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (progressBar != null) {
            // At 100 the bar is hidden; any lower value shows it again if it was hidden and
            // updates it.
            if (newProgress == 100) {
                progressBar.setVisibility(View.INVISIBLE);
            } else {
                if (View.INVISIBLE == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
        }
        // The bridge's script is loaded on every progress update, so it is re-injected while the
        // page loads and after navigation.
        view.loadUrl(jsBridge.getInjectScript());
        super.onProgressChanged(view, newProgress);
    }

    /**
     * 接收Web页面的标题。
     *
     * @param view  WebView对象。
     * @param title 文档的标题，可能来自源文档也可能是自定义的。
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (TextUtils.isEmpty(title) || null == pageTitles) {
            return;
        }

        // 标题与配置中的标题匹配时重新加载页面，同一地址最多重试5次
        for (String item : pageTitles) {
            // Matches when an entry equals the title ignoring case, or when the entry contains the
            // title as a substring.
            if (item.equalsIgnoreCase(title) || item.contains(title)) {
                if (redirectCounts.containsKey(view.getUrl())) {
                    int count = redirectCounts.get(view.getUrl());
                    // Per URL, the first match stores 1 and reloads, and later matches increment
                    // and reload until the count is 5; that is five reloads. The sixth match
                    // clears the counts for every URL and stops, so a later match starts again
                    // from 1.
                    if (count >= 5) {
                        redirectCounts.clear();
                        return;
                    }
                    redirectCounts.put(view.getUrl(), count + 1);

                } else {
                    redirectCounts.put(view.getUrl(), 1);
                }
                view.reload();
                break;
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        boolean isHandled = false;
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        // Only the first accept type is used; with no types the method returns false without
        // storing the callback.
        if (null != acceptTypes && acceptTypes.length != 0) {
            openFileChooserIntent(acceptTypes[0], null, filePathCallback);
            isHandled = true;
        }
        return isHandled;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooserIntent("image/*", uploadMsg, null);
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        openFileChooserIntent(acceptType, uploadMsg, null);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String
            capture) {
        // The capture argument is ignored; only the accept type decides the path.
        openFileChooserIntent(acceptType, uploadMsg, null);
    }

}
