package com.melvirex.common.apns.processor;

import com.melvirex.common.model.MessageModel;

public interface ProcessInterface {

	/**
	 * 初始化消息监听器
	 * @param boListener
	 */
	public void setBeforeProcessListener (BeforeProcessListener boListener );
	
	/**
	 * 完成消息监听器
	 * @param foListener
	 */
	public void setFinishProcessListener (FinishProcessListener foListener );
	
	/**
	 * 初始化消息监听接口
	 */
	public interface BeforeProcessListener {
		/**
		 * Returning true ends processing: onProcess and the finish listener are both skipped.
		 */
		public boolean process ( MessageModel msgModel );
	}
	
	/**
	 * 完成消息监听接口
	 */
	public interface FinishProcessListener {
		/**
		 * Called only when onProcess returns false.
		 */
		public void process ( MessageModel msgModel );
	}
	
	/**
	 * 初始化消息接口
	 * @param msgModel 消息对象
	 * @return 返回初始化消息状态
	 */
	public boolean process( MessageModel msgModel );
}
