/*
 * Command packet of type 1000 with control type 300, shaped like the PDF response command. It is a
 * 12-byte packet whose body is just the control type written by writeToRemote.
 */
package com.evledex.dzfs.communication.protocol;

import java.io.OutputStream;

public class SavePacket extends Packet {
    /** 构造保存命令包的包头 */
    public static Head genHead() {
        Head head = new Head();
        head.type = 1000;
        head.packetSize = 12;
        return head;
    }

    @Override
    public int getControlType() {
        return 300;
    }

    @Override
    public boolean isComplete() {
        // Complete once a header without big data has been attached.
        Head head = getHead();
        // 只有普通命令，没有大文件传输命令
        return head != null && !head.hasBigData()
                && getControlType() != Integer.MIN_VALUE;
    }

    @Override
    public int readToFile(byte[] data) throws Exception {
        return 0;
    }

    @Override
    public void writeToRemote(OutputStream os) throws Exception {
        writeControlType(os);
    }
}
