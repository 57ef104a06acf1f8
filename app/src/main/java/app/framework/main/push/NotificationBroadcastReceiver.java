/*
 * Handles the broadcasts that NotificationHelper attaches to its notifications, reading the URL,
 * title and action code it put into the intent extras. A click with a non-empty URL opens that URL
 * with the title through WebViewLauncher; a click without a URL and any dismissal are only logged.
 */
package app.framework.main.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.framework.base.webview.WebViewLauncher;

import com.app.jaf.log.Logger2;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String msgUrl = intent.getStringExtra("MSG_URL");
        String msgTitle = intent.getStringExtra("MSG_TITLE");
        // A missing ACTION extra yields -1, which matches neither constant and falls to the
        // default branch, doing nothing.
        switch (intent.getIntExtra("ACTION", -1)) {
            case NotificationHelper.ACTION_TYPE_CLICK:
                try {
                    if (!TextUtils.isEmpty(msgUrl)) {
                        Logger2.debug("=click notification===================================" + msgUrl);
                        // An exception thrown while opening the page is caught below and its stack
                        // trace printed, instead of propagating out of onReceive.
                        WebViewLauncher.openWebActivity(context, msgUrl, msgTitle, false, true);
                    } else {
                        Logger2.debug("=click notification===================================" + msgUrl);
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                break;
            case NotificationHelper.ACTION_TYPE_DISMISS:
                try {
                    Logger2.debug("=dismiss notification===================================");
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                break;
            default:
                break;
        }
    }
}
