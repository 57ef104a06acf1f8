/*
 * Holds a data block and its length, where -1 means the length is not yet known. The byte[]
 * constructor sets both; the empty one leaves data null and length -1.
 */
package com.melvirex.sled;

/**
 * 数据内容：一段带长度的数据，长度为-1表示尚未读到长度
 */
public class DataContent {
    private int length = -1;
    private byte[] data;

    public DataContent() {
    }

    public DataContent(byte[] data) {
        this.data = data;
        this.length = data.length;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Does not update length, so the two can differ after this call.
     */
    public void setData(byte[] data) {
        this.data = data;
    }
}
