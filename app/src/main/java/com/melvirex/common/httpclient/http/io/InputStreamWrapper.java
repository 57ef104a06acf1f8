/*
 * Hands every read, available and close call straight to the wrapped stream, so a subclass
 * overrides only the calls it changes. skip, mark and reset are not overridden and keep
 * InputStream's own behaviour.
 */
package com.melvirex.common.httpclient.http.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * 包装一个输入流，每个读方法直接交给被包装的流
 */
public class InputStreamWrapper extends InputStream {
    protected final InputStream in;

    public InputStreamWrapper(InputStream in) {
        this.in = in;
    }

    @Override
    public int read() throws IOException {
        return in.read();
    }

    /**
     * Goes straight to the wrapped stream rather than through the three-argument read, so a
     * subclass changing one must override both.
     */
    @Override
    public int read(byte[] buffer) throws IOException {
        return in.read(buffer);
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        return in.read(buffer, byteOffset, byteCount);
    }

    @Override
    public int available() throws IOException {
        return in.available();
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
