/*
 * Click handler for the QR popup image: records the click with EventTrace, then asks
 * QrcodeShareHelper.jumpToUrl to open the stored URL or report that none exists.
 */
package com.jalnovia.app.mvp.module.substore;

import android.view.View;

import com.app.jaf.activity.AppActivity;
import com.taltavik.agent.android.instrumentation.EventTrace;

final class JumpClickListener implements View.OnClickListener {

    private final String url;
    private final AppActivity activity;

    JumpClickListener(String url, AppActivity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        QrcodeShareHelper.jumpToUrl(url, activity, v);
    }
}
