/*
 * Sends a type-1004 packet whose body is a GBK-encoded remark text, prefixed with its byte length
 * as a little-endian int. The remark is kept in an ExtData: setRemark replaces it and genHead
 * sizes the header from it, so the remark should be set before the header is built.
 */
package com.evledex.dzfs.communication.protocol;

import android.util.Log;

import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RemarkPacket extends Packet {
    private static final String TAG = "EmailPacket";
    private ExtData extData = new ExtData();

    /**
     * Starts with empty content so the size and write paths have bytes to use before any remark is
     * set; an encoding failure is only logged.
     */
    public RemarkPacket() {
        try {
            extData.setContent("".getBytes("gbk"));
        } catch (Exception e) {
            Log.e(TAG, "设置备注失败", e);
        }
    }

    /** 根据包得到头部，供发送包使用 */
    public static Head genHead(RemarkPacket packet) {
        Head head = new Head();
        head.type = 1004;
        // 12 covers the 8-byte header plus the 4-byte length prefix. A remark of two ASCII letters
        // gives 2 + 12 = 14, while each Chinese character adds 2 bytes in GBK.
        head.packetSize = packet.extData.getContent().length + 12;
        return head;
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public int readToFile(byte[] data) throws Exception {
        return 0;
    }

    /**
     * If encoding fails, the earlier content stays in place and the error is logged.
     */
    public void setRemark(String remark) {
        try {
            extData.setContent(remark.getBytes("gbk"));
            Log.e(TAG, "content:-->" + extData.getContent());
        } catch (Exception e) {
            Log.e(TAG, "设置备注失败", e);
        }
    }

    @Override
    public void writeToRemote(OutputStream os) throws Exception {
        ByteBuffer dataByteBuffer = ByteBuffer.allocate(4);
        dataByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        dataByteBuffer.putInt(extData.getContent().length);
        ((Buffer) dataByteBuffer).flip();
        byte[] bytes = new byte[4];
        dataByteBuffer.get(bytes);
        os.write(bytes);
        os.write(extData.getContent());
        os.flush();
    }
}
