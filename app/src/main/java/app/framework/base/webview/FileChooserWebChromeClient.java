/*
 * Serves as the WebView's chrome client: it answers page file inputs with the camera, the gallery
 * or a video recorder, routes JavaScript prompts to a native bridge, draws a page-load progress
 * bar and reloads pages whose title matches a known error title. A file request is handled in
 * steps. openChooser stores the page callback and launches an intent with request code 542 or 544.
 * The host activity must pass its results to handleActivityResult. For 542, a picked or captured
 * image is cropped under code 543, and only the crop result is sent back to the page. Between
 * steps the pending callbacks and cameraImageUri are the state shared across calls.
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
import android.view.ViewGroup;
import android.widget.TextView;

import app.framework.base.util.AppSetup;
import app.framework.base.util.StoragePaths;

import com.app.jaf.permission.PermissionGroups;
import com.app.jaf.permission.PermissionRequester;
import com.app.jaf.util.FileUtils2;
import com.app.jaf.util.ImageUtils;
import com.jalnovia.app.R;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;

public class FileChooserWebChromeClient extends WebChromeClient {
    /**
     * At most one of the two callbacks is non-null after openChooser, because each caller passes
     * null for the other; the single-Uri form serves the openFileChooser overloads, the array form
     * serves onShowFileChooser.
     */
    public ValueCallback<Uri> uploadCallback;
    public ValueCallback<Uri[]> uploadCallbackArray;
    private Activity activity;

    /**
     * Where the camera is told to write its photo; read under request 542 when the result carries
     * no data URI.
     */
    private Uri cameraImageUri;
    /**
     * Static, so it keeps counting across instances; it starts at 1 and is raised before each
     * crop, so the first crop writes to index 2 and every later crop gets a fresh target URI.
     */
    private static int captureCount = 1;

    /**
     * Per-page-URL count of reloads started because of an error title, used to cap reloads in
     * onReceivedTitle.
     */
    private HashMap<String, Integer> reloadCounts;
    private String[] errorTitles;

    //Js调用,app提供API封装
    private H5Bridge jsBridge = new H5Bridge("NativeApiForH5", NativeApiService.class);

    private TextView progressBar = null;

    /**
     * The error titles are read once here from a string-array resource; the progress bar may be
     * null, in which case progress is not drawn.
     */
    public FileChooserWebChromeClient(Activity activity, TextView progressBar) {
        this.progressBar = progressBar;
        this.activity = activity;
        this.errorTitles = activity.getResources().getStringArray(R.array.c);
        this.reloadCounts = new HashMap<>();
    }


    /**
     * Any callback still pending from an earlier request is first answered with null and then
     * replaced, so the page is not left waiting on a request that will never be answered.
     */
    private void openChooser(String acceptType, ValueCallback<Uri> callback, ValueCallback<Uri[]> arrayCallback) {
        if (this.uploadCallback != null) {
            this.uploadCallback.onReceiveValue(null);
        }
        this.uploadCallback = callback;

        if (this.uploadCallbackArray != null) {
            this.uploadCallbackArray.onReceiveValue(null);
        }
        this.uploadCallbackArray = arrayCallback;

        //创建选择意图
        final Intent choosePictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
        choosePictureIntent.addCategory(Intent.CATEGORY_OPENABLE);
        choosePictureIntent.setType(acceptType);
        if ("video/*".equals(acceptType)) {
            PermissionRequester.requestPermissions(activity, () -> {
                final Intent chooseVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                chooseVideoIntent.putExtra(Intent.EXTRA_INTENT, choosePictureIntent);
                chooseVideoIntent.putExtra(Intent.EXTRA_TITLE, "选择录像文件");
                activity.startActivityForResult(chooseVideoIntent, 544);
            }, new String[][]{PermissionGroups.CAMERA, PermissionGroups.MICROPHONE, PermissionGroups.STORAGE});
        } else {
            PermissionRequester.requestPermissions(activity, () -> {
                // A leftover store.jpg is deleted so the camera writes a fresh file; if it does
                // not exist, its parent folders are created instead.
                File imageStorageDir = new File(StoragePaths.picDir + "store.jpg");
                if (imageStorageDir.exists()) {
                    imageStorageDir.delete();
                } else {
                    imageStorageDir.getParentFile().mkdirs();
                }
                cameraImageUri = Uri.fromFile(imageStorageDir);
                List<Intent> extraIntents = new ArrayList<>();
                //拍照的intent,将拍照录像的intent添加到extraIntents中
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                extraIntents.add(takePictureIntent);

                // 选择图片文件 ACTION_CHOOSER
                final Intent captureImageIntent = Intent.createChooser(choosePictureIntent, "选择照片文件");
                // The camera intent is offered as an extra entry beside the content picker, so the
                // user can take a photo or pick a file from one chooser.
                captureImageIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents.toArray(new Parcelable[]{}));
                activity.startActivityForResult(captureImageIntent, 542);
            }, new String[][]{PermissionGroups.CAMERA, PermissionGroups.STORAGE});
        }
    }

    /**
     * Only clears the fields; it does not answer the callbacks, so callers answer them first where
     * needed.
     */
    private void resetCallbacks() {
        this.uploadCallbackArray = null;
        this.uploadCallback = null;
    }

    /**
     * Answers with an empty array or Uri.EMPTY rather than null but leaves the fields set; every
     * caller here follows it with resetCallbacks.
     */
    private void cancelPendingCallbacks() {
        if (uploadCallbackArray != null) {
            uploadCallbackArray.onReceiveValue(new Uri[]{});
        }
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(Uri.EMPTY);
        }
    }

    // 542: 选择/拍摄图片, 543: 裁剪图片, 544: 录像
    public void handleActivityResult(int requestCode, int resultCode, Intent data, int RESULT_OK) {
        // Results arrive with no pending callback when the page request was already answered; they
        // are ignored then.
        if (requestCode == 542) {
            if (uploadCallbackArray == null && uploadCallback == null) {
                return;
            }
            Uri result = data != null && resultCode == RESULT_OK ? data.getData() : null;
            // A picked file is copied over picDir/store.jpg, so picked and captured images both
            // end at the same file that the crop reads from.
            if (result != null) {
                String uriPath = FileUtils2.getPathFromUri(activity, result);
                if (TextUtils.isEmpty(uriPath)) {
                    cancelPendingCallbacks();
                    resetCallbacks();
                    return;
                }
                File selectFile = new File(uriPath);
                FileUtils2.saveFile(StoragePaths.picDir, "store.jpg", selectFile);
            } else {
                // A camera result carries no data URI, because the photo was written to
                // cameraImageUri, so an OK result with no data is taken to be a camera capture.
                result = resultCode == RESULT_OK ? cameraImageUri : null;
            }

            // The callbacks stay pending on this path; they are answered only when the 543 crop
            // result comes back.
            if (result != null) {
                captureCount++;
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,StoragePaths.storeImageUri));
                // Example: with captureCount at 1 before this step, it becomes 2, the crop writes
                // to buildStoreImageUri(2), and the 543 branch sends that same URI back.
                ImageUtils.cropImage(activity, StoragePaths.storeImageUri, StoragePaths.buildStoreImageUri(captureCount), null, 543);
            } else {
                cancelPendingCallbacks();
                resetCallbacks();
            }
            return;
        } else if (requestCode == 543) {
            if (uploadCallbackArray == null && uploadCallback == null) {
                return;
            }
            // The array callback takes priority; a cancelled or failed crop answers with empty
            // values instead of the image.
            if (resultCode == RESULT_OK && uploadCallbackArray != null) {
                uploadCallbackArray.onReceiveValue(new Uri[]{StoragePaths.buildStoreImageUri(captureCount)});
            } else if (resultCode == RESULT_OK && uploadCallback != null) {
                uploadCallback.onReceiveValue(StoragePaths.buildStoreImageUri(captureCount));
            } else {
                cancelPendingCallbacks();
            }
            resetCallbacks();
            return;
        } else if (requestCode == 544) {
            if (uploadCallbackArray == null && uploadCallback == null) {
                return;
            }
            // An OK result with no data still reaches the page, as a null URI or an array holding
            // null.
            Uri result = data != null && resultCode == RESULT_OK ? data.getData() : null;
            if (resultCode == RESULT_OK && uploadCallbackArray != null) {
                uploadCallbackArray.onReceiveValue(new Uri[]{result});
            } else if (resultCode == RESULT_OK && uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
            } else {
                cancelPendingCallbacks();
            }
            resetCallbacks();
            return;
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissionsCallback callback) {
        // The prompt shows only the requesting origin; OK grants access, while Cancel or
        // dismissing the dialog denies it, and neither answer is remembered.
        new AlertDialog.Builder(activity)
                .setMessage(origin)
                .setPositiveButton(android.R.string.ok, (d, w) -> callback.invoke(origin, true, false))
                .setNegativeButton(android.R.string.cancel, (d, w) -> callback.invoke(origin, false, false))
                .setOnCancelListener(d -> callback.invoke(origin, false, false))
                .show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {
        // The alert is confirmed at once and true is returned, so no alert dialog is ever shown to
        // the user.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {

        // Every prompt() call from the page goes to the bridge, and whatever it returns becomes
        // prompt()'s return value in JavaScript; no prompt dialog is shown.
        String vResult = this.jsBridge.handleJsPrompt(view, message);
        result.confirm(vResult);
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (this.progressBar != null) {
            // At 100 the bar is hidden; below that its width is a share of the screen width, e.g.
            // 1080 * 40 / 100 = 432 pixels, multiplied first so integer division does not round
            // small values down to 0.
            if (newProgress == 100) {
                this.progressBar.setVisibility(View.GONE);
            } else {
                this.progressBar.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = this.progressBar.getLayoutParams();
                params.width = AppSetup.getScreenWidth() * newProgress / 100;
                this.progressBar.setWidth(params.width);
            }
        }

        // 重新注入jsbridge 的js脚本
        view.loadUrl(this.jsBridge.getInjectScript());
        super.onProgressChanged(view, newProgress);
    }

    /**
     * 接收到标题时，判断是否出现网络问题，如果是，重新加载页面
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(title) && this.errorTitles != null) {
            for (String errorTitle : this.errorTitles) {
                // A title also matches when it is only part of an error title, e.g. an
                // empty-looking short title contained in a longer error text.
                if (errorTitle.equalsIgnoreCase(title) || errorTitle.contains(title)) {
                    if (this.reloadCounts.containsKey(view.getUrl())) {
                        int reloadCount = this.reloadCounts.get(view.getUrl());
                        // Trace for one URL: the first match stores 1 and reloads, later matches
                        // raise it to 5, reloading each time; at 5 the whole map is cleared and no
                        // reload happens, so after 5 reloads it stops, and a later error starts
                        // counting again from 1.
                        if (reloadCount >= 5) {
                            this.reloadCounts.clear();
                            break;
                        }
                        this.reloadCounts.put(view.getUrl(), reloadCount + 1);
                    } else {
                        this.reloadCounts.put(view.getUrl(), 1);
                    }
                    view.reload();
                    break;
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Only the first accept type is used; with none, false is returned so the WebView does not
        // keep the callback and no chooser opens.
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        if (acceptTypes != null && acceptTypes.length != 0) {
            openChooser(acceptTypes[0], null, filePathCallback);
            return true;
        } else {
            return false;
        }
    }

    /**
     * With no accept type given, the image path is used.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openChooser("image/*", uploadMsg, null);
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        openChooser(acceptType, uploadMsg, null);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openChooser(acceptType, uploadMsg, null);
    }
}
