/*
 * Writes a Packet to the session's socket: an 8-byte little-endian header holding the head's type
 * and then its packetSize, flushed, followed by the body through writeToRemote. A null message or
 * a message without a head writes nothing. Write errors are printed and rethrown, so the sender
 * thread can report a failed send.
 */
package com.evledex.dzfs.communication.io.server;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.evledex.dzfs.communication.io.server.codec.IEncoder;
import com.evledex.dzfs.communication.io.server.session.AbsIoSession;
import com.evledex.dzfs.communication.protocol.Head;
import com.evledex.dzfs.communication.protocol.Packet;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class EncoderImpl implements IEncoder<Packet>{
    @Override
    public void doEncode(AbsIoSession session,Packet message) throws Exception{
        if (message != null) {
            Head heard = message.getHead();
            if (heard != null) {
                // Two 4-byte ints make 8 bytes; flip sets the limit to 8, so buf receives exactly
                // the header.
                ByteBuffer buffer = ByteBuffer.allocate(8);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                buffer.putInt( heard.type);
                buffer.putInt( heard.packetSize);
                buffer.flip();
                byte[] buf = new byte[buffer.limit()];
                buffer.get(buf);
                try {
                    OutputStream out = session.getClient().getOutputStream();
                    out.write(buf);
                    out.flush();
                    message.writeToRemote(out); // write body
                    out.flush();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    throw e;
                }
            }
        }
    }
}
