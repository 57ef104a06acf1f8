package com.pelvobex.device.base;

/** Base of the SYD readers: the id of the command being sent. */
public class ReaderBase {
    private int id;

    protected void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
