/*
 * The session is supplied with setIoSession, decoding happens in doDecode, and clean releases the
 * decoder's state.
 */
package com.evledex.dzfs.communication.io.server.codec;

import com.evledex.dzfs.communication.io.server.session.AbsIoSession;

public interface IDecoder {

    void setIoSession(AbsIoSession session);

    void doDecode() throws Exception;

    void clean();
}
