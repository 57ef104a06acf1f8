/*
 * Records the click with EventTrace, then closes the popup window it was built with through
 * GroupDiscountFragment.dismissWindow.
 */
package com.jalnovia.app.mvp.module.groupdiscount;

import android.view.View;
import android.widget.PopupWindow;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class DismissClickListener implements View.OnClickListener {
	private final PopupWindow window;

	DismissClickListener(PopupWindow d) {
		window = d;
	}

	@Override
	public void onClick(View v) {
		EventTrace.onClickEvent(v);
		GroupDiscountFragment.dismissWindow(window, v);
	}
}
