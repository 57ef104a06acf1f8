/*
 * A message for a PdfBody whose ExtData content encodes whether signing and a photo are needed.
 * getResult decodes that content into a Result. When sending, writeToRemote writes the 4-byte
 * value 4 and then lets the body write its ext content and file. When receiving, readToFile passes
 * file chunks to the body, and isComplete requires both the body and its ext data to be finished.
 */
package com.evledex.dzfs.communication.protocol;

import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * PDF扩展信息消息包，PdfBody扩展数据里的Content字节数组标识是否需要签名和拍照
 */

public class ExtPdfPacket extends Packet {

    private PdfBody pdfFile;

    public static Head genHead(ExtPdfPacket packet) {
        Head head = new Head();
        head.type = Head.PDF_EXT_TYPE;
        // 8-byte head plus 4 bytes plus the file size, cast to int. Example: a 1000-byte file
        // gives 1012.
        head.packetSize = (int) (Head.HEAD_SIZE + 4 +
                packet.getPdfFile().dataFile.length());

        return head;
    }

    /** @deprecated use getResult instead*/
    @Deprecated
    public static boolean needPhoto(ExtPdfPacket packet) {
        boolean isNeed = false;
        if (packet != null && packet.getPdfFile() != null) {
            ExtData ext = packet.getPdfFile().getExtData();
            // Reads the first 4 bytes in ByteBuffer's default big-endian order. Example: bytes 00
            // 00 00 00 give false, and any other value gives true.
            if (ext.getContent() != null && ext.getContent().length >= 4) {
                ByteBuffer buffer = ByteBuffer.allocate(4);
                buffer.put(ext.getContent(), 0, 4);
                ((Buffer) buffer).flip();
                int needPhoto = buffer.getInt();
                if (needPhoto != 0) {
                    isNeed = true;
                }

            }
        }

        return isNeed;
    }

    /**
     * Starts with both flags true and code -1, and those values come back unchanged when there is
     * no usable content. The constructor is private, so only getResult creates instances.
     */
    public static class Result {
        public boolean needSign = true;
        public boolean needPhoto = true;
        public int code = -1;

        private Result() {
        }
    }

    public static Result getResult(ExtPdfPacket packet) {
        Result result = new Result();
        if (packet != null && packet.getPdfFile() != null) {
            ExtData ext = packet.getPdfFile().getExtData();
            if (ext.getContent() != null && ext.getContent().length >= 4) {
                ByteBuffer buffer = ByteBuffer.allocate(4);
                // Little-endian, unlike needPhoto. Example: bytes 03 00 00 00 decode to code 3.
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                buffer.put(ext.getContent(), 0, 4);
                ((Buffer) buffer).flip();
                int code = buffer.getInt();
                // Cases 0 and 1 set only needPhoto, so needSign keeps its default of true. Any
                // other code keeps both defaults.
                switch (code) {
                    case 0:
                        result.needPhoto = false;
                        break;
                    case 1:
                        result.needPhoto = true;
                        break;
                    case 2:
                        result.needPhoto = false;
                        result.needSign = true;
                        break;
                    case 3:
                        result.needPhoto = false;
                        result.needSign = false;
                        break;
                    case 4:
                        result.needPhoto = true;
                        result.needSign = true;
                        break;
                    case 5:
                        result.needPhoto = true;
                        result.needSign = false;
                        break;
                    default:
                        break;
                }
                // The raw code is kept even when it matched no case.
                result.code = code;
            }
        }
        return result;
    }

    public void setPdfFile(PdfBody pdfFile) {
        this.pdfFile = pdfFile;
    }

    public PdfBody getPdfFile() {
        return pdfFile;
    }

    @Override
    public boolean isComplete() {
        // The ext data and the file body must both be fully received.
        return pdfFile != null && pdfFile.getExtData() != null && pdfFile
                .getExtData().isComplete() && pdfFile.isComplete();
    }

    @Override
    public int readToFile(byte[] data) throws Exception {
        // Only file bytes are routed here; the ext data is filled through its own methods.
        return pdfFile.readToFile(data);
    }

    @Override
    public void writeToRemote(OutputStream os) throws Exception {
        ByteBuffer writeBuffer = ByteBuffer.allocate(4);
        writeBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // Writes the fixed value 4 as 04 00 00 00.
        writeBuffer.putInt(4);
        ((Buffer) writeBuffer).flip();
        byte[] netcom = new byte[4];
        writeBuffer.get(netcom);
        os.write(netcom);

        // The body writes its ext content before the file bytes.
        pdfFile.writeTo(os);
    }

}
