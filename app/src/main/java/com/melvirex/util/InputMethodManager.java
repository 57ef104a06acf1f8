/*
 * Wraps the platform input method service under the same simple name, fetching it lazily from
 * DataUtil.instance and caching it in a static field.
 */
package com.melvirex.util;

import android.content.Context;
import android.view.View;

import com.melvirex.common.util.DataUtil;

public class InputMethodManager {
	protected static android.view.inputmethod.InputMethodManager imm;

	public static android.view.inputmethod.InputMethodManager getInputMethodManager() {
		if (imm == null) {
			imm = (android.view.inputmethod.InputMethodManager) DataUtil.instance
					.getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		return imm;
	}

	public static void hideSoftInputFromWindow() {
	}

	public static void showSoftInput(View view) {
		// Flags 0 request showing the keyboard with no extra options.
		showSoftInput(view, 0);
	}

	public static void showSoftInput(View view, int flags) {
		getInputMethodManager().showSoftInput(view, flags);
	}
}
