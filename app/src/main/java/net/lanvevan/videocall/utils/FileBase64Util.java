/*
 * Reads a whole file into memory and returns it as Android Base64 text, or null if opening or
 * reading throws. The finally block closes the stream whenever it was opened.
 */
package net.lanvevan.videocall.utils;

import android.util.Base64;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileBase64Util {
    public static String readFileAsBase64(String fileName) {
        FileInputStream in = null;
        String base64Str = null;
        try {
            File file = new File(fileName);
            in = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            in.read(buffer);
            // Base64.DEFAULT pads with '=' and inserts line breaks into long output.
            base64Str = Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
        return base64Str;
    }
}
