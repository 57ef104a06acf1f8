/*
 * A control-only message: it is complete once it has a head without bulk data and a control type,
 * and it writes only that control type.
 */
package com.evledex.dzfs.communication.protocol;

import java.io.OutputStream;

/**
 * 常用控制信息传输包
 */

public class CommandPacket extends Packet {

    @Override
    public boolean isComplete() {
        Head head = getHead();
        return head != null && !head.hasBigData() && getControlType() != NON_CONTROL_TYPE;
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
