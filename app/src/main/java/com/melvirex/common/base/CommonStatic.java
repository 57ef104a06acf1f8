/*
 * Defines the intent action strings used to start, stop and drive the push service and to
 * broadcast message events. Service actions share the fixed prefix in BASE_SAAS_NAME, while event
 * actions are prefixed with AppGlobal.packageName, which is read once when this class is first
 * initialized.
 */
package com.melvirex.common.base;

public class CommonStatic {
	/**
	 * Prefix for the service actions; for example ACTION_APNS_STOP_SERVICE becomes this prefix
	 * followed by ".action.APNS_STOP_SERVICE".
	 */
	private static final String BASE_SAAS_NAME = "com.link.jmt";
	/**
	 * APNS相关服务
	 */
	public static final String ACTION_KEEP_START_MESSAGE = BASE_SAAS_NAME + ".action.KEEP_START_MESSAGE";
	/**
	 * Each service action here joins two literals, so it is a compile-time constant with the same
	 * value regardless of startup order.
	 */
	public static final String ACTION_APNS_START_SERVICE = BASE_SAAS_NAME + ".action.APNS_START_SERVICE";
	public static final String ACTION_APNS_STOP_SERVICE = BASE_SAAS_NAME + ".action.APNS_STOP_SERVICE";
	public static final String ACTION_APNS_RECONNECT_SERVICE = BASE_SAAS_NAME + ".action.APNS_RECONNECT_SERVICE";
	public static final String ACTION_APNS_HEARTBEAT_SERVICE = BASE_SAAS_NAME + ".action.APNS_HEARTBEAT_SERVICE";
	public static final String ACTION_APNS_BIND_ACCOUNT_SERVICE = BASE_SAAS_NAME + ".action.APNS_BIND_ACCOUNT_SERVICE";
	public static final String ACTION_APNS_UNBIND_ACCOUNT_SERVICE = BASE_SAAS_NAME + ".action.APNS_UNBIND_ACCOUNT_SERVICE";
	/**
	 * A request such as this one uses the fixed prefix, while its reply, ACTION_SEND_MSG_RESPONSE,
	 * uses the package-name prefix, so the two differ in prefix as well as suffix.
	 */
	public static final String ACTION_APNS_SEND_MSG = BASE_SAAS_NAME + ".action.APNS_SEND_MSG";
	public static final String ACTION_APNS_READED_ONE_MSG_SERVICE = BASE_SAAS_NAME + ".action.APNS_READED_ONE_MSG_SERVICE";
	public static final String ACTION_APNS_SEND_RPNTF_SERVICE = BASE_SAAS_NAME + ".action.APNS_SEND_RPNTF_SERVICE";
	public static final String ACTION_APNS_KEEP_ALIVE_SERVICE = BASE_SAAS_NAME + ".action.APNS_KEEP_ALIVE_SERVICE";
	public static final String ACTION_HTTP_REGISTER_SERVICE = BASE_SAAS_NAME + ".action.HTTP_REGISTER_SERVICE";
	public static final String ACTION_START_KEEP_SERVICE = BASE_SAAS_NAME + ".action.START_KEEP_SERVICE";//开启守护
	public static final String ACTION_START_HEARTBEAT_SERVICE = BASE_SAAS_NAME + ".action.START_HEARTBEAT_SERVICE";//开启心跳
	
	/** 开始接收离线消息 */
	public static final String ACTION_START_RECEIVE_OFF_LINE_MSG = AppGlobal.packageName + ".action.START_RECEIVE_OFF_LINE_MSG";
	/** 接收离线消息完成 */
	public static final String ACTION_END_RECEIVE_OFF_LINE_MSG = AppGlobal.packageName + ".action.END_RECEIVE_OFF_LINE_MSG";
	/** 接收离线消息完成 */
	public static final String ACTION_CHAT_TARGET_OFF_LINE = AppGlobal.packageName + ".action.CHAT_TARGET_OFF_LINE_END";

	/** 清除通知消息守护 */
	public static final String ACTION_CLEAR_NOTIFICATION = AppGlobal.packageName + ".action.CLEAR_NOTIFICATION";
	/** 发送消息，收到服务器反馈 广播 */
	public static final String ACTION_SEND_MSG_RESPONSE = AppGlobal.packageName + ".com.apns.processor.SEND_MSG_RESPONSE";
	/** 接收正常消息 */
	public static final String ACTION_RECEIVE_ONE_MSG = AppGlobal.packageName + ".com.apns.processor.RECEIVE_ONE_MSG";
	/** 接收透传消息 */
	public static final String ACTION_RECEIVE_PASS_THROUGH_MSG = AppGlobal.packageName + ".com.apns.processor.RECEIVE_PASS_THROUGH_MSG";
	/** 消息已读 */
	public static final String ACTION_READED_ONE_MSG = AppGlobal.packageName + ".action.READED_ONE_MSG";
	/** IM通知提醒 */
	public static final String ACTION_APNS_SERVICE_NOTIFICATION = AppGlobal.packageName + ".action.APNS_SERVICE_NOTIFICATION";
	/** IM消息提醒回复 */
	public static final String ACTION_APNS_SERVICE_NOTIFICATION_REP = AppGlobal.packageName + ".action.APNS_SERVICE_NOTIFICATION_REP";
	/**
	 * The package-based actions are fixed at class initialization: if AppGlobal.initGlobal has not
	 * yet set packageName, string concatenation yields a value starting with "null", such as
	 * "null.action.START_HEARTBEAT", and it never changes afterwards.
	 */
	public static final String ACTION_START_HEARTBEAT = AppGlobal.packageName + ".action.START_HEARTBEAT";
	/**
	 * These fields are static final but not compile-time constants, so code comparing against them
	 * sees the value captured at first load, not the current AppGlobal.packageName.
	 */
	public static final String ACTION_REGISTER_SUCCESS = AppGlobal.packageName + ".action.REGISTER_SUCCESS";
	/** 失去验证 **/
	public static final String ACTION_LOSE_VERIFY = AppGlobal.packageName + ".action.LOSE_VERIFY";
	
	
	/** AMSV消息推送 **/
	public static final String ACTION_PUSH_NOTIFICATION = AppGlobal.packageName + ".action.PUSH_NOTIFICATION";
	/** AMSV消息推送回复 **/
	public static final String ACTION_PUSH_NOTIFICATION_REP = AppGlobal.packageName + ".action.PUSH_NOTIFICATION_REP";
}
