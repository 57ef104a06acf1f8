// Stand-in for the HT30x vendor's serial-port library (evdezo.cc.htserialport, native, not served).
// The phone's serial devices are the ones attached with attach(path, device): writing a frame to
// one and flushing gives the device the frame, and its answer is what the port then reads. A path
// that is not attached does not open.
package evdezo.cc.htserialport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public class SerialPort {
    static final Map<String, Function<byte[], byte[]>> DEVICES = new LinkedHashMap<String, Function<byte[], byte[]>>();
    private final Function<byte[], byte[]> device;
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private byte[] answer = new byte[0];
    private int read;

    /** Puts a device on the serial device file at path: its answer (or null) to each frame written. */
    public static synchronized void attach(String path, Function<byte[], byte[]> device) {
        DEVICES.put(path, device);
    }

    public static synchronized void detachAll() {
        DEVICES.clear();
    }

    public SerialPort(File device, int baudRate, int flags) throws IOException {
        synchronized (SerialPort.class) {
            this.device = DEVICES.get(device.getPath());
        }
        if (this.device == null) throw new IOException("no device on " + device);
    }

    private final InputStream in = new InputStream() {
        @Override
        public int read() {
            synchronized (SerialPort.this) {
                return read < answer.length ? answer[read++] & 0xff : -1;
            }
        }

        @Override
        public int available() {
            synchronized (SerialPort.this) {
                return answer.length - read;
            }
        }
    };

    private final OutputStream out = new OutputStream() {
        @Override
        public void write(int b) {
            synchronized (SerialPort.this) {
                written.write(b);
            }
        }

        @Override
        public void flush() {
            synchronized (SerialPort.this) {
                byte[] reply = device.apply(written.toByteArray());
                written.reset();
                if (reply != null) {
                    answer = reply;
                    read = 0;
                }
            }
        }
    };

    public InputStream getInputStream() { return in; }

    public OutputStream getOutputStream() { return out; }

    public void close() {
    }
}
