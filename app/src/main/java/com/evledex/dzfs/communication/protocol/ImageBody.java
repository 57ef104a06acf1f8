/*
 * A body for image files whose ext data is built on each call from the file type and the current
 * file size.
 */
package com.evledex.dzfs.communication.protocol;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 图片数据部分
 */

public class ImageBody extends DataBody{

    private static final String TAG = "ImageBody";

    @Override
    public ExtData getExtData() {

        // Creates a fresh ExtData on every call, so the file must be set before this is called.
        ExtData fileData = new ExtData();
        ByteBuffer buffer = ByteBuffer.allocate(12);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(fileType.getValue());
        buffer.putInt((int)getDataFile().length());

        ((Buffer) buffer).flip();
        byte[] bytes = new byte[8];
        // Takes 8 bytes: the type, then the length, both little-endian. Example: imageSign with a
        // 2048-byte file gives 01 00 00 00 00 08 00 00.
        buffer.get(bytes);
        fileData.setContent(bytes);

        return fileData;
    }

    @Override
    public void setExtData(ExtData extData) {

    }
}
