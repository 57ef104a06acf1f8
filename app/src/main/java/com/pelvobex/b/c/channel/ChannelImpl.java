/*
 * Wraps a DataPipe for byte reads and writes: attach sets the pipe, close drops it, and with no
 * pipe set each read and write returns 0. Each instance also creates a LinkHolder holding itself
 * as listener.
 */
package com.pelvobex.b.c.channel;

import android.util.Log;

import com.pelvobex.b.c.transport.DataPipe;
import com.pelvobex.b.link.LinkHolder;
import com.pelvobex.b.link.LinkListener;
import com.pelvobex.app.util.HexUtil2;

public class ChannelImpl implements LinkListener, Channel {

    private LinkHolder holder;

    // 线
    private DataPipe pipe;

    public final int read(byte[] data) {
        return pipe == null ? 0 : pipe.read(data);
    }

    /**
     * Returns len only when the pipe accepts the whole buffer; a refused write gives 0.
     */
    public final int write(byte[] data, int len) {
        if (pipe == null) return 0;
        if (pipe != null) {
            Log.d("", "send:" + HexUtil2.toHexString(data, len));
            if (pipe.write(data, len)) {
                return len;
            }
        }
        return 0;
    }

    @Override
    public final void close() {
        pipe = null;
    }

    /**
     * 链接 channel 和 link holder
     */
    {
        holder = new LinkHolder(this);
    }

    @Override
    public final void attach(DataPipe pipe) {
        this.pipe = pipe;
    }
}
