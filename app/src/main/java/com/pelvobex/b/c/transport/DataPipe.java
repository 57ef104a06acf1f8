/*
 * Byte pipe contract: ready check, bounded write and block read.
 */
package com.pelvobex.b.c.transport;

public interface DataPipe {

    boolean isReady();

    boolean write(byte[] data, int lenLimit);

    int read(byte[] data);
}
