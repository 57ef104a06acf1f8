/*
 * Names the command codes a host sends to an ID card reader as plain int constants, numbered
 * 0x0001 to 0x0010 with no value repeated.
 */
package com.fenravo.dycardidauth;

/** * 上位机命令 **/
public class CMDType
{

	public final static int PC_CMD_ReadDev      = 0x0001;
	public final static int PC_CMD_ReadUID      = 0x0002;  //读取卡物理序列号
	public final static int PC_CMD_ReadFID      = 0x0003;  //读取卡类型
	public final static int PC_CMD_ReadInAuth   = 0x0004;  //内部授权标签
	public final static int PC_CMD_ReadRandom   = 0x0005;  //取随机数
	public final static int PC_CMD_ReadExtAuth  = 0x0006;  //外部授权标签
	public final static int PC_CMD_ReadFile1    = 0x0007;  //读卡信息
	public final static int PC_CMD_ReadFile2    = 0x0008;  //读卡头像
	public final static int PC_CMD_ReadFile3    = 0x0009;  //读卡指纹
	public final static int PC_CMD_ReadResult   = 0x000A;  //读结果信息
	public final static int PC_CMD_Finish       = 0x000b;  //读卡完毕
	public final static int PC_CMD_Busy         = 0x000c;  //设备忙

	/**
	 * Takes 0x000e, leaving 0x000d unassigned, and the later codes continue upward from here.
	 */
	public final static int PC_CMD_ReadInAuth2   = 0x000e;  //内部授权标签
	
	public final static int PC_CMD_ReadFile11    = 0x000f;  //读卡信息
	public final static int PC_CMD_ReadFile12    = 0x0010;  //读卡指纹
}
