/*
 * Gives message processors a fixed pipeline in process(): first the optional before-listener, and
 * a true answer ends processing there. Otherwise the subclass hook onProcess decides the result,
 * and when it returns false the optional finish listener is told about the message.
 */
package com.melvirex.common.apns.processor;

import android.content.Context;

import com.melvirex.common.model.MessageModel;

public class ProcessorBase implements ProcessInterface{

	private Context mContext;
	private BeforeProcessListener beforListener = null;
	private FinishProcessListener finishListener = null;
	
	public ProcessorBase (Context aContext){
		mContext = aContext;
	}
	public boolean onProcess (MessageModel msgModel){
		return false;
	}
	
	@Override
	public final boolean process(MessageModel msgModel) {
		boolean result = false;
		
		if(beforListener != null){
			result = beforListener.process(msgModel);
			if(result){
				return result;
			}
		}
		result = onProcess(msgModel);
		// The finish listener runs only on a false result, so a hook that returns true skips it,
		// and a before-listener returning true skips both the hook and the finish listener.
		if(!result && finishListener != null ){
			finishListener.process(msgModel);
		}
		return result;
	}
	@Override
	public final void setBeforeProcessListener(BeforeProcessListener boListener) {
		this.beforListener = boListener;
	}
	@Override
	public final void setFinishProcessListener(FinishProcessListener foListener) {
		this.finishListener = foListener;
	}
	
}
