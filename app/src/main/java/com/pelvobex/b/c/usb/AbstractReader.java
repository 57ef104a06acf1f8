/*
 * Base for readers that own a Transport and one Channel: openChannel closes any previous channel,
 * builds the given Channel class with its no-argument constructor and attaches the subclass's
 * transport to it. Open and running checks go to that transport.
 */
package com.pelvobex.b.c.usb;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelvobex.b.c.channel.Channel;
import com.pelvobex.b.c.transport.Transport;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractReader extends Reader2 {

    private AtomicBoolean opened = new AtomicBoolean(false);
    private Channel channel;

    /**
     * Hashes the string with "1" in front, so "ab" hashes as "1ab"; UsbReader derives device ids
     * with it.
     */
    public static int hashOf(String n) {
        // 加前缀 "1" 后取 hash
        return (Integer.toHexString(1) + n).hashCode();
    }

    public final int openChannel(Class<?> channelClass) {
        if (channel != null) {
            channel.close();
        }

        try {
            channel = (Channel) channelClass.newInstance();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return -1;
        }

        // 链接 channel 和 transport
        channel.attach(getTransport());
        return 0;
    }

    protected final void sendCommand(String command) {
        super.setId(hashOf(command));
    }

    public abstract Transport getTransport();

    public final boolean isOpen() {
        Transport t = getTransport();
        return t.isOpen();
    }

    public final boolean isRunning() {
        return getTransport().isRunning();
    }

    public final Channel getChannel() {
        return channel;
    }

}
