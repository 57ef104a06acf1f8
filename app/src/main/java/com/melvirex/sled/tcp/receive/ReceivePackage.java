/*
 * Rebuilds the payload of one incoming frame from byte chunks that may split it anywhere. Each
 * call to receive takes as much of the array as fits in the current content slot, reading its
 * 4-byte length prefix first while the slot's length is -1, and returns the count used so the
 * caller keeps the rest. indexPoint and contentPoint carry the slot and write offset across calls,
 * and state becomes End once every slot is filled.
 */
package com.melvirex.sled.tcp.receive;

import com.melvirex.sled.BitConverter;
import com.melvirex.sled.DataContent;
import com.melvirex.sled.DataPackage;

import java.util.Arrays;

public class ReceivePackage extends DataPackage {
    public enum ReceiveState {
        Start,
        End
    }

    protected int indexPoint = 0;
    protected int contentPoint = 0;

    protected ReceiveState state;

    public ReceivePackage(byte commandCode, byte operateCode) {
        super(commandCode, operateCode);
        state = ReceiveState.Start;
    }

    public ReceiveState getState() {
        return state;
    }


    public boolean isFinish() {
        return this.state == ReceiveState.End;
    }


    public int receive(byte[] data) {
        int index = 0;

        if (getDataCount() <= indexPoint) {
            this.state = ReceiveState.End;
            return index;
        }
        DataContent dataContent = getDataContents()[indexPoint];

        if (dataContent == null) {
            dataContent = new DataContent();
            getDataContents()[indexPoint] = dataContent;
        }

        // Without the whole 4-byte prefix nothing is consumed, so the caller must keep these bytes
        // and offer them again once more arrive.
        if (dataContent.getLength() == -1 && data.length < 4) {
            return index;
        }
        if (dataContent.getLength() == -1 && data.length >= 4) {
            int readLen = BitConverter.toInt32(data, 0);
            dataContent.setLength(readLen);
            // Only the bytes already present are allocated: a length of 10 with 6 bytes in hand
            // gives a 2-byte array, grown later by ensureCapacity.
            dataContent.setData(new byte[Math.min(readLen, data.length - 4)]);
            index = 4;
        }
        int cnt = Math.min(dataContent.getLength() - contentPoint, data.length - index);
        ensureCapacity(dataContent, contentPoint + cnt);
        System.arraycopy(data, index, dataContent.getData(), contentPoint, cnt);
        index += cnt;
        contentPoint += cnt;

        if (contentPoint == dataContent.getLength()) {
            this.indexPoint++;
            this.contentPoint = 0;
        }
        if (getDataCount() <= indexPoint) {
            this.state = ReceiveState.End;
            return index;
        }
        // Leftover bytes belong to the next slot, so they are fed back in recursively and their
        // consumed count is added.
        if (data.length > index) {
            byte[] newData = new byte[data.length - index];
            System.arraycopy(data, index, newData, 0, newData.length);
            int count = receive(newData);
            index += count;
        }
        return index;
    }

    public void setState(ReceiveState state) {
        this.state = state;
    }

    /**
     * Grows the array to at least required, doubling but capped at the declared length; continuing
     * the example, 2 bytes with required 10 gives max(10, min(4, 10)) = 10.
     */
    private static void ensureCapacity(DataContent content, int required) {
        byte[] current = content.getData();
        if (current == null || current.length >= required) {
            return;
        }
        int grown = (int) Math.min((long) current.length * 2, content.getLength());
        content.setData(Arrays.copyOf(current, Math.max(required, grown)));
    }
}
