/*
 * Subclass of ProcessorBase whose onProcess runs the base hook, then always returns false, so
 * process() still notifies any finish listener.
 */
package com.melvirex.common.apns.processor;

import android.content.Context;

import com.melvirex.common.model.MessageModel;

public class AccountProcessor extends ProcessorBase{
	
	public AccountProcessor(Context aContext) {
		super(aContext);
	}

	@Override
	public boolean onProcess(MessageModel msgModel) {
		super.onProcess(msgModel);
		return false;
	}
}
