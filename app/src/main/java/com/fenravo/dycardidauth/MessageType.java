package com.fenravo.dycardidauth;

/** * 消息类型 **/
public class MessageType
{
	/**
	 * The values are not in ascending order. 0x0011 and 0x0015–0x0018 are unused. Several values,
	 * such as 0x000c, also occur in CMDType.
	 */
	public final static int STATE_CHANGE_MSG = 0x0001; // 设备状态改变
	
	public final static int GET_CARDID_MSG = 0x000c;  // 读UID
	
	public final static int GET_DEVICEID_MSG = 0x000b;  // 读设备号
	
	public final static int GET_CARDFID_MSG = 0x000f;  // FID
	
	public final static int ERROR_MSG = 0x0010;  // 错误信息
	
	public final static int GENERAL_MSG = 0x000d;  	// 一般消息
	public final static int OTHER_MSG = 0x000e;  	// 其他消息
	public final static int LASTCARD_MSG = 0x0013;  // 最后一张
	public final static int NOCARD_MSG = 0x0012;  	// 无卡提示

	public final static int GET_BATTERYLEVEL = 0x0014;  	// 电量
	
	public final static int CARDID_INFO = 0x0019;  	// 身份证信息	IDCfengduan
	public final static int CARDID_PHOTO = 0x001a;  	// 身份证头像	BMP
}
