/*
 * Decodes incoming bytes from a ByteBuffer into packets. parseHead consumes the 8-byte header,
 * then parseBody either turns the body into a CommandPacket or advances a PdfPacket or
 * ExtPdfPacket by one chunk per call, writing file data under receiveDir. Big PDF transfers span
 * many calls, so the caller passes the packet returned earlier back in as before until the
 * transfer is done. readData caps each read at what the buffer holds, and the enough* checks tell
 * the caller whether a header or a length can be read.
 */
package com.evledex.dzfs.communication.utils;

import com.evledex.dzfs.communication.protocol.CommandPacket;
import com.evledex.dzfs.communication.protocol.DataBody;
import com.evledex.dzfs.communication.protocol.ExtData;
import com.evledex.dzfs.communication.protocol.ExtPdfPacket;
import com.evledex.dzfs.communication.protocol.Head;
import com.evledex.dzfs.communication.protocol.Packet;
import com.evledex.dzfs.communication.protocol.PdfBody;
import com.evledex.dzfs.communication.protocol.PdfPacket;
import com.socks.library.L;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * 解析相关功能类
 */
public class ParseHelper {

    private static final String TAG = "ParseHelper";

    /**
     * Directory in which received PDFs are created, each under a random UUID name ending in
     * _rec.pdf. It must be set before a 1002 or 1003 body is parsed.
     */
    public static String receiveDir;

    /** 可读的字节数 */
    public static int canReadCount(ByteBuffer buffer) {
        return buffer.limit() - buffer.position();
    }

    /** 是否有足够的空间来读取长度值 */
    public static boolean enough4Bytes(ByteBuffer buffer) {
        return buffer.limit() - buffer.position() >= 4;
    }

    /** 是否有足够的空间来读取包头 */
    public static boolean enoughHeadSize(ByteBuffer buffer) {
        return buffer.limit() - buffer.position() >= 8;
    }

    private static int getControlType(ByteBuffer buffer) {
        return buffer.getInt();
    }

    /**
     * 解析包头，消费8个字节 注:请务必保证缓冲区至少有8个可读字节
     */
    public static Head parseHead(ByteBuffer buffer) {
        // Both ints are read in the buffer's current byte order. If getInt throws, the error is
        // logged and null is returned.
        Head head = null;
        try {
            // 读type
            head = new Head();
            head.type = buffer.getInt();
            // 读长度
            head.packetSize = buffer.getInt();
        } catch (Exception e) {
            L.f(TAG, "解析数据包包头失败", e);
            head = null;
        }

        return head;
    }

    /**
     * 解析包体
     */
    public static Packet parseBody(Packet before, Head head, ByteBuffer buffer) throws IOException {
        // When before is null, a new packet is created from head. Otherwise before must be the
        // packet of the same type returned by an earlier call, since it is cast to PdfPacket or
        // ExtPdfPacket. Null is returned for type 1001 and for unknown types.
        Packet p = null;
        if (head.hasBigData()) {
            switch (head.type) {
                case 1001:
                    // 图片类型不在该处处理
                    L.f(TAG, "请求传输图片类型？");
                    break;
                case 1002:
                    PdfPacket pp;
                    if (before == null) {
                        p = pp = new PdfPacket();
                        pp.setHead(head);
                        PdfBody pdfBody = new PdfBody();
                        pdfBody.setFileType(DataBody.FileType.pdf);
                        // The PDF fills the whole body, so its length is packetSize minus the 8
                        // header bytes; a packetSize of 1008 expects 1000 bytes.
                        pdfBody.setLength(head.packetSize - 8);
                        pdfBody.setDataFile(new File(receiveDir + File.separator + UUID.randomUUID() + "_rec.pdf"));
                        pp.setPdfFile(pdfBody);
                    } else {
                        p = pp = ((PdfPacket) before);
                    }
                    // 其他数据封装成文件
                    byte[] otherData = readData(buffer, pp.getPdfFile().remain());
                    pp.getPdfFile().readToFile(otherData);
                    break;
                case 1003:
                    ExtPdfPacket extPdfPacket;
                    if (before == null) {
                        p = extPdfPacket = new ExtPdfPacket();
                        extPdfPacket.setHead(head);
                        PdfBody pdfBody = new PdfBody();
                        pdfBody.setFileType(DataBody.FileType.pdf);
                        pdfBody.setDataFile(new File(receiveDir + File.separator + UUID.randomUUID() + "_rec.pdf"));
                        extPdfPacket.setPdfFile(pdfBody);

                        ExtData extData = new ExtData();
                        pdfBody.setExtData(extData);
                    } else {
                        extPdfPacket = ((ExtPdfPacket) before);
                        p = before;
                    }
                    // Each call performs one step of the layout: ext length, ext content, PDF
                    // length, PDF data. A length of -1 means that 4-byte field has not been read
                    // yet; after reading one, the call returns and the next call moves on. The
                    // getInt steps need 4 readable bytes, which enough4Bytes checks.
                    ExtData extData = extPdfPacket.getPdfFile().getExtData();
                    if (extData.getLength() == -1) {
                        extData.setLength(buffer.getInt());
                    } else {
                        int remain = extData.remain();
                        if (remain > 0) {
                            byte[] extDataByte = readData(buffer, remain);
                            extData.writeContent(extDataByte);
                        } else {
                            // 读PDF长度
                            PdfBody pdfFile = extPdfPacket.getPdfFile();
                            if (pdfFile.getLength() == -1) {
                                pdfFile.setLength(buffer.getInt());
                            } else {
                                // 其他数据封装成文件
                                int remain2 = pdfFile.remain();
                                if (remain2 > 0) {
                                    byte[] otherData2 = readData(buffer, remain2);
                                    pdfFile.readToFile(otherData2);
                                }
                            }
                        }
                    }
                    break;
                default:
                    L.f(TAG, "未知的命令类型");
                    break;
            }
        } else {
            switch (head.type) {
                case 1000:
                    // 直接读取控制类型
                    int ctrlType = getControlType(buffer);
                    p = new CommandPacket();
                    p.setHead(head);
                    p.setControlType(ctrlType);
                    break;
                default:
                    L.f(TAG, "未知的命令类型");
            }
        }
        return p;
    }


    /**
     * Returns min(length, readable) bytes and advances the buffer by that many. With length 10 and
     * 4 readable the result has 4 bytes, and with nothing readable it is empty.
     */
    public static byte[] readData(ByteBuffer buffer, int length) {
        byte[] data = new byte[length];
        int canReadCount = canReadCount(buffer);
        if (canReadCount > 0) {
            if (canReadCount < length) {
                data = new byte[canReadCount];
            }
            buffer.get(data);
        }else{
            data = new byte[0];
        }
        return data;
    }
}
