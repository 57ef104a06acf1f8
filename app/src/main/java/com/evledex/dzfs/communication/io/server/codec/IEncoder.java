package com.evledex.dzfs.communication.io.server.codec;

import com.evledex.dzfs.communication.io.server.session.AbsIoSession;

/**
 * A filter which translates message objects into binary or protocol specific
 * data.
 */
public interface IEncoder<T> {

    void doEncode(AbsIoSession ioSession, T message) throws Exception;
}
