// Stand-in for the MuPDF viewer library (com.artifex.mupdfdemo, native, not served): the document. Nothing is rendered; the
// page count is the number of page objects ("/Type /Page") in the file, and a file that is not a
// PDF fails to open as in the library.
package com.artifex.mupdfdemo;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MuPDFCore {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private final int pageCount;

    public MuPDFCore(Context context, String filename) throws Exception {
        byte[] data = read(new File(filename));
        String text = new String(data, "ISO-8859-1");
        if (!text.startsWith("%PDF")) {
            throw new Exception("Cannot open document: " + filename);
        }
        int count = 0;
        Matcher m = PAGE.matcher(text);
        while (m.find()) {
            count++;
        }
        pageCount = count;
    }

    public int countPages() {
        return pageCount;
    }

    public boolean hasChanges() {
        return false;
    }

    public void save() {
    }

    public void onDestroy() {
    }

    private static byte[] read(File file) throws IOException {
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
        }
        return data;
    }
}
