/*
 * A message whose body is a PDF file with no extra framing of its own.
 */
package com.evledex.dzfs.communication.protocol;

import java.io.OutputStream;

/**
 * PDF消息包
 */

public class PdfPacket extends Packet {
    private PdfBody pdfFile;

    public static Head genHead(PdfPacket packet) {
        Head head = new Head();
        head.type = Head.PDF_TYPE;
        // 8-byte head plus the file size. Example: a 1000-byte file gives 1008.
        head.packetSize = (int) (Head.HEAD_SIZE + packet.getPdfFile().dataFile.length());

        return head;
    }

    public void setPdfFile(PdfBody pdfFile) {
        this.pdfFile = pdfFile;
    }

    public PdfBody getPdfFile() {
        return pdfFile;
    }

    @Override
    public boolean isComplete() {
        // Complete only once the body has counted exactly its set length.
        return pdfFile != null && pdfFile.isComplete();
    }

    @Override
    public int readToFile(byte[] data) throws Exception {
        return pdfFile.readToFile(data);
    }

    @Override
    public void writeToRemote(OutputStream os) throws Exception {
        // Any ext data that was set goes ahead of the file bytes.
        pdfFile.writeTo(os);
    }
}
