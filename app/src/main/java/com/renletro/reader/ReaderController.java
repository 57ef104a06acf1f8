package com.renletro.reader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Numbers the reads: each read gets a flow number. */
public class ReaderController {
    private static final ReaderController instance = new ReaderController();
    private String flowNo = "";

    public static ReaderController getInstance() { return instance; }

    public void prepare() { startRead(); }

    public synchronized void startRead() {
        flowNo = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }

    public synchronized String getFlowNo() { return flowNo; }
}
