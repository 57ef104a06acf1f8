/*
 * The fixed-size message head, made of a type code and the total packet size; packet classes fill
 * it in through their genHead methods.
 */
package com.evledex.dzfs.communication.protocol;

/**
 * 数据包头
 */

public class Head {
    /** 消息包的头大小 */
    public static final int HEAD_SIZE = 8;
    /** 消息包的控制信息大小 */
    public static final int CONTROL_FLAG_SIZE = 4;


    /**
     * Marks a head whose type was never set, which makes isValid false.
     */
    public static final int NON_COMMAND_TYPE = Integer.MIN_VALUE;

    public static final int COMMAND_TYPE = 1000;
    public static final int DATA_TYPE = COMMAND_TYPE + 1;
    public static final int PDF_TYPE = COMMAND_TYPE + 2;
    public static final int PDF_EXT_TYPE = COMMAND_TYPE + 3;
    public static final int REMARK_TYPE = COMMAND_TYPE + 4;
    public static final int EMAIL_TYPE = COMMAND_TYPE + 5;


    public int type = NON_COMMAND_TYPE;
    public int packetSize;


    public boolean hasBigData() {
        // These are the types whose body is a file, as opposed to control-only messages.
        return type == PDF_TYPE || type == DATA_TYPE || type == PDF_EXT_TYPE;
    }

    public boolean isValid() {
        // Valid types run from 1000 to 1005 inclusive, and the size must be positive.
        return type >= COMMAND_TYPE && type <= EMAIL_TYPE && packetSize > 0;
    }

    @Override
    public String toString() {
        return "Head{" +
                "type=" + type +
                ",packetSize=" + packetSize +
                '}';
    }
}
