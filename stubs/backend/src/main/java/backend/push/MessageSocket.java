package backend.push;

import backend.Crypto;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the server end of the app's message socket (app.framework.main.socket.SocketClient2,
 * {@code ws://<app.server host:port>/s1}) on the backend's own port: this listener takes every
 * connection; a WebSocket upgrade of /s1 is answered here (the RFC 6455 handshake and frames: no
 * served WebSocket server shares a com.sun.net.httpserver port), anything else is passed on to the
 * HTTP paths' server. A device's binary frames are its heartbeats (CryptoUtils.encrypt of
 * {"heartbeat":{ip, mydevice (the clerk's operid), devicetoken}}, the shared key); it keeps each
 * device with the clerk of its heartbeat. Messages go out as text frames, encrypted the same way, in
 * the envelope PushMessageHandler reads: {retcode 0, pushType, timestamp, data}; the device answers
 * each with its timestamp.
 */
public final class MessageSocket {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final ServerSocket listener;
    private final int httpPort;
    private final String key;
    private final Set<Closeable> open = ConcurrentHashMap.newKeySet();
    private final AtomicLong lastTimestamp = new AtomicLong();

    /** The connected devices. */
    public final List<Device> devices = new CopyOnWriteArrayList<>();
    /** Each heartbeat as it came: "operid devicetoken". */
    public final List<String> heartbeats = new CopyOnWriteArrayList<>();
    /** Each message sent, by its timestamp: "devicetoken pushType". */
    public final java.util.Map<String, String> sent = new ConcurrentHashMap<>();
    /** The timestamps the devices answered: "devicetoken timestamp". */
    public final List<String> answers = new CopyOnWriteArrayList<>();

    /** One connected device: the clerk and device token of its last heartbeat. */
    public static final class Device {
        private final OutputStream out;
        public volatile String clerk;
        public volatile String deviceToken;

        Device(OutputStream out) {
            this.out = out;
        }

        synchronized void frame(int opcode, byte[] payload) throws IOException {
            ByteArrayOutputStream f = new ByteArrayOutputStream();
            f.write(0x80 | opcode);
            if (payload.length < 126) {
                f.write(payload.length);
            } else if (payload.length < 65536) {
                f.write(126);
                f.write(payload.length >> 8);
                f.write(payload.length);
            } else {
                f.write(127);
                for (int i = 7; i >= 0; i--) {
                    f.write(i < 4 ? payload.length >>> (8 * i) : 0);
                }
            }
            f.write(payload);
            out.write(f.toByteArray());
            out.flush();
        }
    }

    /** Listens on this loopback port (0: a free one), passing plain HTTP on to httpPort. */
    public MessageSocket(int port, int httpPort, String key) throws IOException {
        this.listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.httpPort = httpPort;
        this.key = key;
        Thread t = new Thread(this::acceptLoop, "backend-listener");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return listener.getLocalPort();
    }

    /** Closes the listener and every connection (the devices see the server go). */
    public void stop() {
        close(listener);
        for (Closeable c : open) {
            close(c);
        }
    }

    /**
     * Sends a message to each device of this clerk but the one with this device token (null: to
     * all of them); answers how many got it.
     */
    public int send(String clerk, String exceptDevice, String pushType, JsonObject data) {
        int n = 0;
        for (Device d : devices) {
            if (clerk.equals(d.clerk) && (exceptDevice == null || !exceptDevice.equals(d.deviceToken))) {
                String timestamp = String.valueOf(lastTimestamp.updateAndGet(t -> Math.max(t + 1, System.currentTimeMillis())));
                JsonObject message = new JsonObject();
                message.addProperty("retcode", 0);
                message.addProperty("pushType", pushType);
                message.addProperty("timestamp", timestamp);
                message.add("data", data);
                try {
                    sent.put(timestamp, d.deviceToken + " " + pushType);
                    d.frame(1, Crypto.desEncrypt(message.toString(), key).getBytes(StandardCharsets.UTF_8));
                    n++;
                } catch (Exception e) {
                    System.err.println("[backend] message socket: " + e);
                }
            }
        }
        return n;
    }

    private void acceptLoop() {
        while (!listener.isClosed()) {
            try {
                Socket s = listener.accept();
                open.add(s);
                start(() -> serve(s));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private static void start(Runnable r) {
        Thread t = new Thread(r, "backend-connection");
        t.setDaemon(true);
        t.start();
    }

    private void serve(Socket s) {
        Socket up = null;
        try {
            s.setTcpNoDelay(true);
            InputStream in = new BufferedInputStream(s.getInputStream());
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int b, end = 0; end < 4 && (b = in.read()) >= 0; ) {
                head.write(b);
                end = b == (end % 2 == 0 ? '\r' : '\n') ? end + 1 : (b == '\r' ? 1 : 0);
            }
            String text = head.toString("ISO-8859-1");
            if (text.startsWith("GET /s1") && text.toLowerCase().contains("\nupgrade: websocket")) {
                socket(s, in, header(text, "Sec-WebSocket-Key"));
                return;
            }
            up = new Socket(InetAddress.getLoopbackAddress(), httpPort);
            up.setTcpNoDelay(true);
            open.add(up);
            Socket upstream = up;
            start(() -> {
                pump(upstream, s);
                close(s);
                close(upstream);
            });
            up.getOutputStream().write(head.toByteArray());
            pump(in, up);
        } catch (IOException e) {
            // the peer went
        } finally {
            close(s);
            close(up);
            open.remove(s);
            if (up != null) {
                open.remove(up);
            }
        }
    }

    private void pump(Socket from, Socket to) {
        try {
            pump(from.getInputStream(), to);
        } catch (IOException e) {
            // the peer went
        }
    }

    private static void pump(InputStream from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            OutputStream out = to.getOutputStream();
            for (int n; (n = from.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // the peer went
        }
    }

    private static String header(String head, String name) {
        for (String line : head.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return "";
    }

    private void socket(Socket s, InputStream raw, String wsKey) throws IOException {
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((wsKey + GUID).getBytes(StandardCharsets.ISO_8859_1)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        OutputStream out = s.getOutputStream();
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        Device d = new Device(out);
        devices.add(d);
        try {
            DataInputStream in = new DataInputStream(raw);
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            int messageOp = 0;
            while (true) {
                int b0 = in.readUnsignedByte();
                int b1 = in.readUnsignedByte();
                long length = b1 & 0x7F;
                if (length == 126) {
                    length = in.readUnsignedShort();
                } else if (length == 127) {
                    length = in.readLong();
                }
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] payload = new byte[(int) length];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                int op = b0 & 0x0F;
                if (op == 8) { // close: answered with the same code, then the connection ends
                    d.frame(8, payload.length >= 2 ? new byte[]{payload[0], payload[1]} : new byte[0]);
                    return;
                } else if (op == 9) {
                    d.frame(10, payload);
                } else if (op != 10) {
                    if (op != 0) {
                        messageOp = op;
                        message.reset();
                    }
                    message.write(payload);
                    if ((b0 & 0x80) != 0) {
                        received(d, messageOp, message.toString("UTF-8"));
                    }
                }
            }
        } catch (IOException e) {
            // the device went
        } finally {
            devices.remove(d);
        }
    }

    private void received(Device d, int op, String text) {
        if (op == 2) {
            try {
                JsonObject beat = new JsonParser().parse(Crypto.desDecrypt(text, key)).getAsJsonObject().getAsJsonObject("heartbeat");
                d.clerk = beat.has("mydevice") ? beat.get("mydevice").getAsString() : null;
                d.deviceToken = beat.has("devicetoken") ? beat.get("devicetoken").getAsString() : null;
                heartbeats.add(d.clerk + " " + d.deviceToken);
            } catch (Exception e) {
                System.err.println("[backend] message socket: a heartbeat that does not open: " + e);
            }
        } else if (op == 1) {
            answers.add(d.deviceToken + " " + text);
        }
    }

    private static void close(Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (IOException e) {
            // closed already
        }
    }
}
