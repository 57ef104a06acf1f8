package com.pelvobex.b.link;

/** Receives a link's data: read hands over one received block, write sends. */
public interface LinkListener {
    int read(byte[] data);

    int write(byte[] data, int len);
}
