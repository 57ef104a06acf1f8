/*
 * An image body that writes its first 500 file bytes one at a time, XORed with 0x88 when
 * isEncryption is set, and then the rest unchanged.
 */
package com.evledex.dzfs.communication.protocol;

import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 照片部分
 */

public class PhotoBody extends ImageBody {

    private static final String TAG = "PhotoBody";

    /**
     * Fixed at construction, so one instance always writes the same way.
     */
    private final boolean isEncryption;

    public PhotoBody(boolean isEncryption){
        this.isEncryption = isEncryption;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // Same guard and ext data prefix as DataBody: the 8 bytes of file type and size come
        // first.
        if (null != dataFile && dataFile.exists() && dataFile.isFile() && dataFile.length() > 0) {
            ExtData pff = getExtData();
            if (pff != null && pff.getContent() != null && pff.getContent().length > 0) {
                out.write(pff.getContent());
            }
            FileInputStream fin_ = null;

            try {
                fin_ = new FileInputStream(dataFile);
                byte[] buf = new byte[1024];
                int len = 0;
                // Keeps the last single-byte read, which shows whether the file ended within the
                // first 500 bytes.
                int readByte = 0;
                // 前500字节逐个写出，开启加密时异或0x88
                for (int j = 0; j < 500; j++) {
                    readByte = fin_.read();
                    if (readByte != -1) {
                        if (isEncryption) {
                            out.write((byte) (readByte ^ 0x88));
                        } else {
                            out.write((byte) readByte);
                        }
                    } else {
                        // Example: a 300-byte file is written byte by byte, and the 301st read
                        // returns -1.
                        break;
                    }
                }
                out.flush();
                // Skips the bulk copy when the file has already ended. After exactly 500 bytes,
                // the loop below reads -1 at once.
                if (readByte != -1) {
                    while ((len = fin_.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        out.flush();
                    }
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
