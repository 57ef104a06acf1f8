/*
 * Builds an outgoing type-1001 packet that carries a list of file bodies. genHead and
 * getPacketSize produce the header for a packet. writeToRemote then writes a 4-byte little-endian
 * file count, followed by each DataBody in list order. The file list is the only state, and it is
 * filled through addFile or setFiles before sizing and writing. isComplete and readToFile return
 * fixed values and do no reading.
 */
package com.evledex.dzfs.communication.protocol;

import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class PhotoPacket extends Packet {
    private List<DataBody> files = new ArrayList<>();

    /** 根据包大小得到头部，供发送包使用 */
    public static Head genHead(int packetSize) {
        Head head = new Head();
        head.type = 1001;
        head.packetSize = packetSize;
        return head;
    }

    /**
     * Size is 8 header bytes, plus 4 for the file count when there is at least one file, plus 8
     * per file, plus each file's length. For example, two files of 100 and 200 bytes give
     * 8+4+16+300 = 328. The long total is narrowed to int.
     */
    public static int getPacketSize(PhotoPacket packet) {
        int count = 0;
        List<DataBody> files = packet.getFiles();
        int head_size = 8;
        if (!files.isEmpty()) {
            head_size += 4;
        }
        long file_size = 0;
        for (DataBody file : files) {
            file_size += file.getDataFile().length();
            count++;
        }
        return (int) (head_size + count * 8 + file_size);
    }

    public void addFile(DataBody file) {
        files.add(file);
    }

    public List<DataBody> getFiles() {
        return files;
    }

    /**
     * Copies the given entries into the existing list, so later changes to the caller's list do
     * not reach this packet. getFiles, by contrast, returns the live list.
     */
    public void setFiles(List<DataBody> files) {
        this.files.clear();
        this.files.addAll(files);
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public int readToFile(byte[] data) throws Exception {
        return 0;
    }

    @Override
    public void writeToRemote(OutputStream os) throws Exception {
        ByteBuffer dataByteBuffer = ByteBuffer.allocate(4);
        dataByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        dataByteBuffer.putInt(files.size());
        ((Buffer) dataByteBuffer).flip();
        byte[] bytes = new byte[4];
        dataByteBuffer.get(bytes);
        os.write(bytes);
        for (DataBody item : files) {
            item.writeTo(os);
        }

    }
}
