/*
 * Carries an email address as GBK bytes in an ExtData. genHead reads the current content, so its
 * size matches only if setEmail ran first. writeToRemote then sends a 4-byte little-endian length
 * followed by those bytes.
 */
package com.evledex.dzfs.communication.protocol;

import android.util.Log;

import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 发送验证码消息包
 */

public class EmailPacket extends Packet {

    private static final String TAG = "EmailPacket";

    private ExtData extData = new ExtData();

    public EmailPacket() {

        try {
            // Starting with empty content lets genHead and writeToRemote work before any email is
            // set.
            extData.setContent(("").getBytes("gbk"));
        } catch (Exception e) {
            Log.e(TAG, "设置email失败", e);
        }
    }

    public static Head genHead(EmailPacket packet) {
        Head head = new Head();
        head.type = Head.EMAIL_TYPE;
        // 包头 + 4字节长度 + 内容
        head.packetSize = Head.HEAD_SIZE + 4 + packet.extData.getContent().length;

        return head;
    }

    public void setEmail(String emaili) {
        try {
            this.extData.setContent(emaili.getBytes("gbk"));
        } catch (Exception e) {
            Log.e(TAG, "设置email失败", e);
        }
    }

    @Override
    public int readToFile(byte[] data) throws Exception {
        return 0;
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public void writeToRemote(OutputStream os) throws Exception {
        ByteBuffer writeBuffer = ByteBuffer.allocate(4);
        writeBuffer.order(ByteOrder.LITTLE_ENDIAN);

        // Example: a 6-byte address is sent as 06 00 00 00 followed by the 6 bytes.
        writeBuffer.putInt(this.extData.getContent().length);
        ((Buffer) writeBuffer).flip();

        byte[] guangBytes = new byte[4];
        writeBuffer.get(guangBytes);
        os.write(guangBytes);
        os.write(this.extData.getContent());
        os.flush();
    }
}
