/*
 * Builds an outgoing frame and tracks its delivery state for SendThread's retry loop. pack writes
 * the 0x05 marker, command and operate codes, then a 4-byte length and the bytes of each content,
 * or a single zero length when there is none.
 */
package com.melvirex.sled.tcp.send;

import com.melvirex.sled.BitConverter;
import com.melvirex.sled.DataContent;
import com.melvirex.sled.DataPackage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class SendPackage extends DataPackage {

    /**
     * Retry bookkeeping read and written by SendThread: with the defaults a package is written
     * once, and tryInterval is compared against elapsed milliseconds.
     */
    protected int tryCount = 0;
    protected int maxTryCount = 1;
    protected long lastTryTime = 0L;
    protected long tryInterval = 3000;


    public enum State {
        Sending,
        Success,
        Fail
    }

    protected State state;

    public SendPackage(byte commandCode, byte operateCode) {
        super(commandCode, operateCode);
        this.state = State.Sending;
    }

    public SendPackage(byte commandCode, byte operateCode, String dataString) {
        super(commandCode, operateCode, dataString);
        this.state = State.Sending;
    }

    protected void fail() {
        this.state = State.Fail;
    }


    public long getLastTryTime() {
        return lastTryTime;
    }

    public int getMaxTryCount() {
        return maxTryCount;
    }


    public State getState() {
        return state;
    }

    public int getTryCount() {
        return tryCount;
    }

    public long getTryInterval() {
        return tryInterval;
    }

    /**
     * The header layout matches what ReceiveThread parses, so a package without contents packs to
     * exactly 7 bytes.
     */
    public byte[] pack() throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write((byte) 0x05);
        stream.write(getCommandCode());
        stream.write(getOperateCode());
        if (getDataCount() > 0) {
            for (DataContent content : getDataContents()) {
                stream.write(BitConverter.getBytes(content.getLength()));//data长度
                stream.write(content.getData());//data
            }
        } else {
            stream.write(BitConverter.getBytes(0));//data长度
        }
        stream.flush();
        return stream.toByteArray();
    }


    /**
     * Unlike the constructors, reset allows 8 tries rather than 1 and returns the package to
     * Sending so SendThread will write it again.
     */
    public void reset() {
        this.tryCount = 0;
        this.maxTryCount = 8;
        this.lastTryTime = 0;
        this.tryInterval = 3000;
        this.state = State.Sending;
    }

    public void setLastTryTime(long lastTryTime) {
        this.lastTryTime = lastTryTime;
    }

    public void setMaxTryCount(int maxTryCount) {
        this.maxTryCount = maxTryCount;
    }

    public void setTryCount(int tryCount) {
        this.tryCount = tryCount;
    }

    public void setTryInterval(long tryInterval) {
        this.tryInterval = tryInterval;
    }

    protected void success() {
        this.state = State.Success;
    }
}
