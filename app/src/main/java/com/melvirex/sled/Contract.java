/*
 * Holds the fixed field sizes, start marker, charset and byte order of the TCP packet header.
 */
package com.melvirex.sled;

import java.nio.ByteOrder;

/**
 * tcp通信的协议相关数据
 */
public class Contract {
    /** 日志Tag */
    public static final String TAG = "TCP";

    /** 数据长度 */
    public static final int L_DATA_LENGTH = 4;
    /** 命令长度 */
    public static final int L_COMMAND_CODE = 1;
    /** 操作长度 */
    public static final int L_OPERATE_CODE = 1;
    /** 数据内容个数 */
    public static final int L_DATA_COUNT = 0;

    /** 编码，业务端用 */
    public static final String CHARSET_NAME = "UTF-8";

    public static final byte D_START_FLAG = 0x05;
    public static final int L_START_FLAG = 1;

    /** 一个数据包中定义的长度之和（不包含数据内容这一大坨） */
    public static final int L_REQUIRE = L_START_FLAG + L_DATA_LENGTH + L_COMMAND_CODE + L_OPERATE_CODE + L_DATA_COUNT;



    /** 字节顺序问题 */
    public static final ByteOrder BYTE_ORDER = ByteOrder.BIG_ENDIAN;
}
