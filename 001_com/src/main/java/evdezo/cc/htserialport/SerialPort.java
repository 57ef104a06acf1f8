package evdezo.cc.htserialport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A serial device file opened for reading and writing (the line settings are the system's). */
public class SerialPort {
    private final FileInputStream in;
    private final FileOutputStream out;

    public SerialPort(File device, int baudRate, int flags) throws IOException {
        in = new FileInputStream(device);
        out = new FileOutputStream(device);
    }

    public InputStream getInputStream() { return in; }

    public OutputStream getOutputStream() { return out; }

    public void close() {
        try {
            in.close();
            out.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
