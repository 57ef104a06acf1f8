/*
 * Heartbeat packet with type byte 0x06 that uses the heartbeat period as its retry interval and
 * can be reset for reuse.
 */
package com.melvirex.sled.tcp.push.send;

import com.melvirex.sled.tcp.send.SendPackage;

public class HeartbeatSendPackage extends SendPackage {
    /**
     * Kept so that reset() can restore the retry interval.
     */
    private long sendHeartbeatInterval;

    public HeartbeatSendPackage(long sendHeartbeatInterval) {
        super((byte) 0x06, (byte) 0);
        this.sendHeartbeatInterval = sendHeartbeatInterval;
        setTryInterval(sendHeartbeatInterval);
    }

    @Override
    public void reset(){
        this.state = State.Sending;
        setTryCount(0);
        setTryInterval(sendHeartbeatInterval);
    }
}
