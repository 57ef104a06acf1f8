package net.lanvevan.videocall.utils;

import android.util.Base64;

import com.google.a.a.a.a.a.a_2;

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
            base64Str = Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (IOException e) {
            a_2.a(e);
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    a_2.a(e);
                }
            }
        }
        return base64Str;
    }
}
