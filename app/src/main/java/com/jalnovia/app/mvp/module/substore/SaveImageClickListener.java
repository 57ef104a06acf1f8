/*
 * Click handler for the QR popup text: records the click with EventTrace, then saves the stored
 * content through QrcodeShareHelper.saveQrcodeImage, using fileName as the base name or a
 * timestamp when it is empty.
 */
package com.jalnovia.app.mvp.module.substore;

import android.view.View;

import com.app.jaf.activity.AppActivity;
import com.taltavik.agent.android.instrumentation.EventTrace;

final class SaveImageClickListener implements View.OnClickListener {

    private final String content;
    private final String fileName;
    private final AppActivity activity;

    SaveImageClickListener(String content, String fileName, AppActivity activity) {
        this.content = content;
        this.fileName = fileName;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        QrcodeShareHelper.saveQrcodeImage(content, fileName, activity, v);
    }
}
