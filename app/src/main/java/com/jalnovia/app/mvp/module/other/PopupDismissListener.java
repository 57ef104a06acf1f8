/*
 * Click listener for a popup's close button: it reports the click to EventTrace, then has
 * PuFaCardActivity.dismissPopup close the popup window it was given.
 */
package com.jalnovia.app.mvp.module.other;

import android.view.View;
import android.widget.PopupWindow;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class PopupDismissListener implements View.OnClickListener {
    private final PopupWindow window;

    PopupDismissListener(PopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        PuFaCardActivity.dismissPopup(window, v);
    }
}
