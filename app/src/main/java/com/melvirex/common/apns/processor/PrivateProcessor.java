/*
 * Subclass of ProcessorBase whose onProcess returns the base result, which is false, so it adds no
 * handling of its own.
 */
package com.melvirex.common.apns.processor;

import android.content.Context;

import com.melvirex.common.model.MessageModel;

public class PrivateProcessor extends ProcessorBase {

	public PrivateProcessor(Context context) {
		super(context);
	}

	@Override
	public boolean onProcess(MessageModel msgModel) {
		return super.onProcess(msgModel);
	}

}
