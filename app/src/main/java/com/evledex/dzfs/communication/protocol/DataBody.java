/*
 * Base for a file-backed message body. On receive, readToFile appends each chunk to dataFile
 * through buffered streams that stay open until exactly length bytes have been counted. On send,
 * writeTo emits the subclass's ExtData content and then the whole file. setLength and a data file
 * must be set before reading, since remain throws without a length and the streams open on
 * dataFile.
 */
package com.evledex.dzfs.communication.protocol;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 数据部分
 */

public abstract class DataBody {
    public static final int INVALID = -1;
    private static final String TAG = "DataBody";

    /**
     * Stays INVALID until setLength; remain and isComplete depend on it being set.
     */
    private int length = INVALID;
    /** 已经从客户端或控制端读取的字节数 */
    private int readCount = 0;
    /**
     * Protected so that subclasses such as PhotoBody can read the file directly when sending.
     */
    protected File dataFile;
    /** 跨多次读取保持打开，读取完成后关闭 */
    private FileOutputStream out;
    /**
     * Wraps out and is created lazily on the first chunk; both are nulled again once the body is
     * complete.
     */
    private BufferedOutputStream bufferedOut;

    /**
     * The int values are the codes ImageBody writes into its ext data.
     */
    public enum FileType {
        pdf(0), imageSign(1), imageIDCard(2), imageIdCardR(3), imageOther(4);
        private final int value;

        FileType(int i) {
            this.value = i;
        }

        public int getValue() {
            return value;
        }
    }

    protected FileType fileType = FileType.pdf;

    /**
     * @return 文件大小
     */
    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getReadCount() {
        return readCount;
    }

    public int remain() {
        // Fails fast rather than computing with the -1 placeholder.
        if (length == INVALID) {
            throw new IllegalStateException("长度未设置");
        }
        return length - readCount;
    }

    public boolean isComplete() {
        // A zero length never counts as complete, even though zero bytes have been read.
        return length > 0 && readCount == length;
    }

    /**
     * @return 当前已经读取的客户端字节数
     * @throws IOException 写入失败
     */
    public int readToFile(byte[] data) throws IOException {
        try {
            if (out == null) {
                // Opened in append mode, so bytes already in the file are kept and new chunks
                // follow them.
                out = new FileOutputStream(dataFile, true);
            }
            if (bufferedOut == null) {
                bufferedOut = new BufferedOutputStream(out);
            }
            // A null or empty chunk is skipped and leaves readCount unchanged. Example: with
            // length 3000, chunks of 1024, 1024 and 952 bytes move readCount to 1024, 2048 and
            // then 3000.
            if (data != null && data.length > 0) {
                bufferedOut.write(data);
                readCount += data.length;
            }
        } catch (Exception e) {
            Log.e(TAG, "写入文件失败", e);
            throw e;
        } finally {
            // Runs even when a write failed. The streams close only when readCount equals length
            // exactly.
            if (length > 0 && length == readCount) {
                IOException closeError = null;
                // Closing the buffered stream flushes its pending bytes to the file first.
                if (bufferedOut != null) {
                    try {
                        bufferedOut.close();
                    } catch (IOException e) {
                        closeError = e;
                    }
                    bufferedOut = null;
                }
                if (out != null) {
                    try {
                        out.close();
                        out = null;
                    } catch (Exception e) {
                    }
                }
                // A close failure is raised only after both streams have been handled.
                if (closeError != null) {
                    Log.e(TAG, "写入文件失败", closeError);
                    throw closeError;
                }
            }
        }

        return readCount;
    }

    public File getDataFile() {
        return dataFile;
    }

    public void setDataFile(File dataFile) {
        this.dataFile = dataFile;
    }

    public void setDataFile(String dataFileName) {
        this.dataFile = new File(dataFileName);
    }

    public abstract ExtData getExtData();

    public abstract void setExtData(ExtData extData);

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    /**
     * Writes this body into a output stream
     */
    public void writeTo(OutputStream out) throws IOException {

        // A missing, non-regular or empty file makes writeTo write nothing at all, not even the
        // ext data.
        if (null != dataFile && dataFile.exists() && dataFile.isFile() && dataFile.length() > 0) {
            ExtData pff = getExtData();
            if (pff != null && pff.getContent() != null && pff.getContent().length > 0) {
                // The ext data goes ahead of the file bytes in the stream.
                out.write(pff.getContent());
            }

            FileInputStream fin_ = null;
            try {

                fin_ = new FileInputStream(dataFile);

                byte[] buf = new byte[1024];

                int len = 0;
                // Copies the file in 1024-byte chunks and flushes each one. The caller keeps
                // ownership of out and has to close it.
                while ((len = fin_.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    out.flush();
                }
            } catch (IOException e) {
                Log.e(TAG, "写入输出流失败", e);
                throw e;
            } finally {
                if (fin_ != null) {
                    try {
                        fin_.close();
                    } catch (Exception e) {
                    }
                }

            }
        }

    }

}
