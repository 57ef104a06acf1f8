/*
 * Base for all messages. It holds a Head and an optional control type, and subclasses supply
 * completeness, chunked receiving and writing to a stream. Subclasses call writeControlType to
 * emit the control type as 4 little-endian bytes.
 */
package com.evledex.dzfs.communication.protocol;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 消息包
 */

public abstract class Packet {
    /** 没有控制信息 */
    public static final int NON_CONTROL_TYPE = Integer.MIN_VALUE;

    /**
     * Excluded explicitly by hasControlType, although it also falls outside the accepted range.
     */
    public static final int INVALID = -1;
    /** 控制信息：等待，适用移动端 */
    public static final int COMMAND_CONTROL_WAIT = 200;
    /** 控制信息：接收到一个完整的文件消息包 */
    public static final int COMMAND_CONTROL_RECEIVE_FINISH = COMMAND_CONTROL_WAIT + 2;
    /** 控制信息：接收指定的消息包失败 */
    public static final int COMMAND_CONTROL_RECEIVE_FAILURE = COMMAND_CONTROL_WAIT + 4;
    /** 控制信息：接收到无效的命令数据*/
    public static final int COMMAND_CONTROL_INVALID_DATA = COMMAND_CONTROL_WAIT + 6;

    /** 控制信息：响应*/
    public static final int COMMAND_CONTROL_RESPONSE = COMMAND_CONTROL_WAIT + 1;
    /** 控制信息：响应保存PDF文件,准备写入 */
    public static final int COMMAND_CONTROL_RESPONSE_SAVE_PDF = 300 + 1;
    /** 控制信息：响应PDF扩展部分 */
    public static final int COMMAND_CONTROL_RESPONSE_EXT_PDF = 300 + 2;
    /** 控制信息：响应更新验证码数据 */
    public static final int COMMAND_CONTROL_RESPONSE_REMARK = 300 + 3;
    /**
     * 304 is the top of the range that hasControlType accepts.
     */
    public static final int COMMAND_CONTROL_RESPONSE_EMAIL = 300 + 4;


    /** 控制信息：保存PDF文件 */
    public static final int COMMAND_CONTROL_SAVE_PDF = COMMAND_CONTROL_WAIT + 100;

    /**
     * 控制信息，非数据部分信息，包括命令等信息
     */
    private int controlType = NON_CONTROL_TYPE;
    /** 消息包头部 */
    private Head head;

    public int getControlType() {
        return controlType;
    }

    public boolean hasControlType() {
        int controlType = getControlType();
        // Only codes from 200 to 304 inclusive count. Example: 300 (save PDF) passes, while the
        // default Integer.MIN_VALUE does not.
        return controlType != INVALID && controlType >= 200 && controlType <= 304;
    }

    public void setControlType(int controlType) {
        this.controlType = controlType;
    }

    public Head getHead() {
        return head;
    }

    public void setHead(Head head) {
        this.head = head;
    }

    /**
     * 是否是完整的包,当包头，控制类型和包体内容都完全读取完毕了才返回true
     */
    abstract public boolean isComplete();


    /**
     * 把包的内容数据保存到文件，分多次写入
     * @return 当前已经读取的客户端字节数
     */
    abstract public int readToFile(byte[] data) throws Exception;

    /**
     * 把包的内容写入输出流
     */
    abstract public void writeToRemote(OutputStream outputStream) throws Exception;

    /**
     * 把包的控制信息写入输出流
     */
    protected void writeControlType(OutputStream outputStream) throws IOException {
        // When no valid control type is set, nothing is written and no error is raised.
        if (hasControlType()) {

            // Example: 202 is written as CA 00 00 00.
            ByteBuffer writeBuffer = ByteBuffer.allocate(4);
            writeBuffer.order(ByteOrder.LITTLE_ENDIAN);
            // 写入包的控制信息
            writeBuffer.putInt(getControlType());
            ((Buffer) writeBuffer).flip();
            byte[] netcom = new byte[4];
            writeBuffer.get(netcom);
            outputStream.write(netcom);

        }
    }

    @Override
    public String toString() {
        return "Packet{" +
                getClass().getSimpleName() +
                ", head=" + head +
                ", controlType=" + getControlType() +
                '}';
    }
}
