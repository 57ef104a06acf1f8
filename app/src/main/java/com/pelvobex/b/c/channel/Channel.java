package com.pelvobex.b.c.channel;

import com.pelvobex.b.c.transport.DataPipe;

/**
 * attach links a pipe; close drops that link again.
 */
public interface Channel {

    /**
     * link the transport
     *
     * 给channel 链接 线路对象
     */
    void attach(DataPipe pipe);

    void close();

}
