package com.renletro.reader.serialport;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The built-in card reader on the serial device file (system property app.serial.reader, default /dev/ttyS1). */
public class SerialPortReader {
    private InputStream in;
    private OutputStream out;

    public boolean open() {
        if (in != null) return true;
        String path = System.getProperty("app.serial.reader", "/dev/ttyS1");
        try {
            in = new FileInputStream(path);
            out = new FileOutputStream(path);
            return true;
        } catch (IOException e) {
            close();
            return false;
        }
    }

    public InputStream input() { return in; }

    public OutputStream output() { return out; }

    public void close() {
        try {
            if (in != null) in.close();
            if (out != null) out.close();
        } catch (IOException ignored) {
            // already closed
        }
        in = null;
        out = null;
    }
}
