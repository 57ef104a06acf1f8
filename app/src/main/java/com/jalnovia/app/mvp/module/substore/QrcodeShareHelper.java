/*
 * Builds and shows QR popups through ImagePopup and holds the static jump and save actions that
 * the click listeners call. showQrcodePopup wires a tap on the image to open a URL and a tap on
 * the text to save the image, then calls show. showSaveQrcodePopup instead sets the two texts and
 * a long press that saves, then calls showDetail. Saving writes the content string to a PNG
 * through ImageUtils and reports the outcome as a message.
 */
package com.jalnovia.app.mvp.module.substore;

import android.text.TextUtils;
import android.view.View;

import app.framework.base.webview.WebViewLauncher;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.MessageUtils;
import com.app.jaf.util.ImageUtils;

import java.util.Date;

public class QrcodeShareHelper {

    /**
     * The holder class loads on the first getInstance call, creating the single instance lazily
     * without locking.
     */
    private static class SingletonHolder {
        private static final QrcodeShareHelper instance = new QrcodeShareHelper();
    }

    public static QrcodeShareHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 显示二维码PopupWindow
     *
     * @param activity 调用者
     * @param content  二维码Base64字符串
     */
    public void showQrcodePopup(AppActivity activity, String content, String tipText, String jumpUrl) {
        new ImagePopup(activity)
                .setImageUrl(content)
                .setImageClickListener(new JumpClickListener(jumpUrl, activity))
                .setTextClickListener(new SaveImageClickListener(content, tipText, activity))
                .show();
    }

    /**
     * 显示二维码PopupWindow
     *
     * @param activity 调用者
     * @param content  二维码Base64字符串
     */
    public void showSaveQrcodePopup(AppActivity activity, String content, String tipText, String text, String secondaryText) {
        new ImagePopup(activity)
                .setImageUrl(content)
                .setText(text)
                .setSecondaryText(secondaryText)
                .setImageLongClickListener(v -> {
                    if (!TextUtils.isEmpty(content)) {
                        // tipText becomes the file name; when it is empty the current time in
                        // milliseconds is used, and .png is appended either way, so tipText shop
                        // gives shop.png.
                        String fileName = TextUtils.isEmpty(tipText) ? new Date().getTime() + "" : tipText;
                        fileName += ".png";
                        String filePath = ImageUtils.saveBase64ToCamera(activity, fileName, content);
                        // A null or empty returned path counts as failure; otherwise the message
                        // includes the saved path.
                        MessageUtils.showMessage(activity, TextUtils.isEmpty(filePath) ? "图片保存失败！" : "图片保存成功！路径[" + filePath + "]", true);
                    } else {
                        MessageUtils.showMessage(activity, "图片保存失败！");
                    }
                    // Returning true consumes the long press so no click follows it.
                    return true;
                }).showDetail();
    }

    final static void jumpToUrl(String jumpUrl, AppActivity activity, final View v) {
        if (!TextUtils.isEmpty(jumpUrl)) {
            WebViewLauncher.openUrl(activity, jumpUrl);
        } else {
            MessageUtils.showMessage(activity, "跳转地址不存在！");
        }
    }

    final static void saveQrcodeImage(String content, String fileName, AppActivity activity, final View v) {
        if (!TextUtils.isEmpty(content)) {
            // Same naming rule as the long-press save, but empty content reports that the store QR
            // image could not be saved.
            String fName = TextUtils.isEmpty(fileName) ? new Date().getTime() + "" : fileName;
            fName += ".png";
            String filePath = ImageUtils.saveBase64ToCamera(activity, fName, content);

            MessageUtils.showMessage(activity, TextUtils.isEmpty(filePath) ? "图片保存失败！" : "图片保存成功！路径[" + filePath + "]", true);
        } else {
            MessageUtils.showMessage(activity, "店铺二维码图片保存失败！");
        }
    }
}
