/*
 * Holds a body's extra bytes. Either setContent fills it in one step, or setLength sizes it and
 * writeContent then fills it in chunks.
 */
package com.evledex.dzfs.communication.protocol;

/**
 * 数据部分扩展信息类
 */

public class ExtData {

    public static final int INVALID = -1;
    /** 附加数据大小，当附件为PDF时，为其它附加数据大小，单位为字节  */


    private int length = INVALID;

    private int writeTotal;

    private byte[] content;

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
        // The length always follows the array passed in.
        this.length = this.content.length;
    }

    /**
     * @return 文件大小
     */
    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getWriteTotal() {
        return writeTotal;
    }

    public int remain() {
        if (length == INVALID) {
            throw new IllegalStateException("长度错误");
        }
        return length - writeTotal;
    }

    public boolean isComplete() {
        return length > 0 && writeTotal == length;
    }

    /**
     * 写入数据到content
     */
    public void writeContent(byte[] data) {
        // Without a length, there is no size for the buffer allocated below.
        if (length == INVALID) {
            throw new IllegalStateException("未设置数据长度");
        }


        if (content == null) {
            // 申请新的空间
            content = new byte[length];
        }

        // Each chunk lands at the current offset. Example: with length 10, chunks of 6 and 4 bytes
        // end with writeTotal 10 and isComplete true. A chunk larger than remain() makes
        // System.arraycopy throw.
        System.arraycopy(data, 0, content, writeTotal, data.length);

        writeTotal += data.length;
    }
}
