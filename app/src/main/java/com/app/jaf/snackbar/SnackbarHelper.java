/*
 * Wraps a Snackbar so it can be made with a preset background colour and shown in one chain.
 */
package com.app.jaf.snackbar;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * SnackBar convenience API extension
 */
public class SnackbarHelper {
	private Snackbar snackbar = null;
	/**
	 * Throws, so a helper can't exist without a Snackbar.
	 */
	private SnackbarHelper() {
		throw new RuntimeException("禁止无参创建实例");
	}
	
	private SnackbarHelper(@NonNull Snackbar snackbar) {
		this.snackbar = snackbar;
	}

	public static SnackbarHelper makeShort(View view, String message){
		// Each factory sets 0xff323232 as the background colour of the Snackbar's view.
		return new SnackbarHelper(Snackbar.make(view, message, Snackbar.LENGTH_SHORT)).setBackgroundColor2(0xff323232);
	}

	public static SnackbarHelper makeLong(View view, String message){
		return new SnackbarHelper(Snackbar.make(view, message, Snackbar.LENGTH_LONG)).setBackgroundColor2(0xff323232);
	}

	public static SnackbarHelper makeIndefinite(View view, String message){
		return new SnackbarHelper(Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)).setBackgroundColor2(0xff323232);
	}

	/**
	 * Changes the wrapped Snackbar's view and returns a new helper around the same Snackbar, so
	 * showing either one shows it.
	 */
	public SnackbarHelper setBackgroundColor2(@ColorInt int backgroundColor){
		snackbar.getView().setBackgroundColor(backgroundColor);
		return new SnackbarHelper(snackbar);
	}
	
	public void show(){
		if(snackbar != null){
			snackbar.show();
		}
	}
}
