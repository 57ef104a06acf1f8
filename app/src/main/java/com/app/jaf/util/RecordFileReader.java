package com.app.jaf.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/** Reads a text file of records, one a line (IMEIs for a batch upload). */
public final class RecordFileReader {
    private static final RecordFileReader INSTANCE = new RecordFileReader();

    private RecordFileReader() {
    }

    public static RecordFileReader getInstance() {
        return INSTANCE;
    }

    /**
     * Of the first max non-empty lines, the ones of exactly length digits go to accepted and the
     * others to rejected; returns the count of all non-empty lines in the file (0 if unreadable).
     */
    public int readRecords(java.util.List<String> accepted, java.util.List<String> rejected,
                           String path, int length, int max) {
        int count = 0;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), Charset.forName("UTF-8")));
            String line;
            while ((line = reader.readLine()) != null) {
                String record = line.replace("\uFEFF", "").trim();
                if (record.isEmpty()) {
                    continue;
                }
                count++;
                if (count > max) {
                    continue;
                }
                if (record.length() == length && CardNumberUtil.isNumeric(record)) {
                    accepted.add(record);
                } else {
                    rejected.add(record);
                }
            }
        } catch (IOException e) {
            return count;
        } finally {
            FileUtils2.closeQuietly(reader);
        }
        return count;
    }
}
