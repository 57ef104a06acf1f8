/*
 * Keeps one WebSocket connection to the server's /s1 path, sends encrypted heartbeats, and passes
 * decrypted incoming text to the push message handler. connect() posts the connect task to a
 * main-thread handler and starts a background thread that posts message 1 every 60 seconds. The
 * handler answers message 1 with a heartbeat when the link is up, or with scheduleReconnect
 * otherwise. The listener moves the shared state: success on connect, and failure plus a reconnect
 * on errors or drops. disconnect() sets the close state first, so those callbacks stop
 * reconnecting.
 */
package app.framework.main.socket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.framework.base.net.ServerConfig;
import app.framework.base.util.AppContext;
import app.framework.base.util.DeviceInfo2;
import app.framework.main.push.PushMessage;
import app.framework.main.push.PushMessageHandler;

import com.app.jaf.log.Logger2;
import com.app.jaf.util.CryptoUtils;
import com.app.jaf.util.DebugLog;
import com.jalnovia.app.mvp.prefs.NetworkCache;
import com.jalnovia.app.mvp.prefs.UserSession;
import com.alibaba.fastjson.JSON;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class SocketClient2 {
    /**
     * Created on the first getInstance call; later calls return the same object.
     */
    private static SocketClient2 instance;
    /**
     * Replaced by connectTask on each connection attempt.
     */
    private static WebSocket client;
    /**
     * CONNECT_CLOSE marks a disconnect requested through disconnect(); the listener then skips
     * reconnecting.
     */
    private static ConnectState state;
    private final SocketListener listener = new SocketListener();
    private final Handler handler;
    /**
     * Reset to 0 on every pong frame; a heartbeat tick sends only while it is 0 and otherwise
     * takes the reconnect path.
     */
    private static AtomicInteger failureCount = new AtomicInteger(0);

    /**
     * Attempt counter read by the backoff formula in scheduleReconnect; cancelReconnect sets it
     * back to 0.
     */
    private int reconnectCount;
    private Runnable connectTask;

    private SocketClient2() {
        // Bound to the main looper, so heartbeat ticks and connectTask both run on the main
        // thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Message 1 is the heartbeat tick, sent by triggerHeartbeat and by
                    // onConnected.
                    case 1:
                        if (isConnected() && failureCount.get() == 0) {
                            sendHeartbeat();
                        } else {
                            scheduleReconnect();
                        }
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        };
        reconnectCount = 0;
        connectTask = new Runnable() {
            public void run() {
                // Skips the attempt when a socket is already open, so a repeated post does not
                // open a second connection.
                if (client == null || !client.isOpen()) {
                    try {
                        setState(ConnectState.CONNECTING);
                        // Turns the base URL into a WebSocket URL by replacing a leading "http"
                        // with "ws", so https becomes wss, then appends /s1; both the connect and
                        // socket timeouts are 5000 ms.
                        client = new WebSocketFactory()
                                .setConnectionTimeout(5000)
                                .createSocket(ServerConfig.getBaseUrl().replaceFirst("^http", "ws") + "/s1", 5000)
                                .setFrameQueueSize(5)
                                .setMissingCloseFrameAllowed(false)
                                .addListener(listener)
                                .addHeader("origin", "http://127.0.0.1:8080/")
                                .connectAsynchronously();
                        NetworkCache.getInstance().clear();
                    } catch (IOException e) {
                        Logger2.error("websocket:连接失败IOException|" + e.getMessage());
                    }
                }
            }
        };
    }

    public static SocketClient2 getInstance() {
        if (instance == null) {
            synchronized (SocketClient2.class) {
                if (instance == null) {
                    instance = new SocketClient2();
                }
            }
        }
        return instance;
    }

    /**
     * An open socket whose state is still CONNECTING does not count as connected.
     */
    private boolean isConnected() {
        return client != null && client.isOpen() && (state == ConnectState.CONNECT_SUCCESS);
    }

    /**
     * False when no socket was ever created, when the socket is open, when an attempt is pending,
     * or after disconnect().
     */
    private boolean shouldReconnect() {
        return (client != null && !client.isOpen() && state != ConnectState.CONNECTING && state != ConnectState.CONNECT_CLOSE);
    }

    private void cancelReconnect() {
        reconnectCount = 0;
        handler.removeCallbacks(connectTask);
    }

    /**
     * Fills device id, H5 account id and device key, serializes them under heartbeat, encrypts the
     * JSON and sends its bytes as a binary frame; nothing is sent when there is no client or the
     * encrypted text is empty.
     */
    private void sendHeartbeat() {
        Heartbeat heart = new Heartbeat();
        SocketMessage message = new SocketMessage();
        message.setIp(NetworkCache.getInstance().getDeviceId());
        message.setMydevice(UserSession.getInstance().getH5AccountId());
        message.setDevicetoken(DeviceInfo2.getDeviceKey());

        heart.setHeartbeat(message);
        String sendData = CryptoUtils.encrypt(JSON.toJSONString(heart));
        if (client != null && !TextUtils.isEmpty(sendData)) {//可以发送
            client.sendBinary(sendData.getBytes());
        }
    }

    /**
     * Exceptions are logged inside the loop, so one failed tick does not end the thread.
     */
    private void startHeartbeatLoop() {
        new Thread() {//新开线程发送心跳
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(60 * 1000);
                        triggerHeartbeat();
                    } catch (Exception e) {
                        Logger2.error("websocket:发送心跳Exception|" + e.getMessage());
                    }
                }
            }
        }.start();
    }

    private boolean isNetworkAvailable() {
        return DebugLog.isNetworkConnected(AppContext.getInstance().getContext());
    }

    public void setState(ConnectState state) {
        synchronized (this) {
            this.state = state;
        }
    }

    /**
     * The close state is set before client.disconnect() so that onDisconnected sees CONNECT_CLOSE
     * and does not reconnect; the raw socket exists only after a connection.
     */
    public void disconnect() {
        setState(ConnectState.CONNECT_CLOSE);
        handler.removeMessages(1);
        if (client != null) {
            client.disconnect();
            try {
                if (client.getSocket() != null) {//未连上时没有socket
                    client.getSocket().close();
                }
            } catch (IOException e) {
                Logger2.error("websocket:注销断开连接IOException|" + e.getMessage());
            } finally {
                handler.removeMessages(1);
            }
        }
    }

    /**
     * Does nothing while connected; with no network it only resets the counter, and otherwise it
     * posts connectTask after a delay.
     */
    public void scheduleReconnect() {
        if (!isConnected()) {//需要重连
            if (!isNetworkAvailable()) {
                reconnectCount = 0;
            } else {
                if (!shouldReconnect()) {
                    return;
                }
                // Setting CONNECTING before posting makes repeated listener callbacks or ticks
                // return at shouldReconnect until connectTask runs.
                setState(ConnectState.CONNECTING);
                reconnectCount++;
                int interval = 1000 * 3;
                // The delay is 3 s up to the third attempt, then 3 s times (count - 2), capped at
                // 60 s; a count of 5 gives 3000 * 3 = 9000 ms.
                interval = reconnectCount > 3 ? interval * (reconnectCount - 2) : interval;
                interval = interval > 1000 * 60 ? 1000 * 60 : interval;
                // Removes any queued connect task, so the post below leaves exactly one pending.
                cancelReconnect();
                handler.postDelayed(connectTask, interval);
            }
        }
    }

    /**
     * Only acts while no client exists; it posts the connect task and starts the heartbeat thread.
     */
    public void connect() {
        if (client == null) {
            try {
                handler.post(connectTask);
                startHeartbeatLoop();
            } catch (Exception e) {
                Logger2.error("websocket:连接初始化Exception|" + e.getMessage());
            }
        }
    }

    public void triggerHeartbeat() {
        // Handled on the main thread as a heartbeat when connected and the failure count is 0,
        // otherwise as a reconnect.
        handler.sendEmptyMessage(1);
    }

    private class SocketListener extends WebSocketAdapter {
        @Override
        public void onConnectError(WebSocket websocket, WebSocketException connected) throws Exception {
            super.onConnectError(websocket, connected);
            // CONNECT_FAIL must be set before scheduleReconnect, because the attempt left the
            // state at CONNECTING, which shouldReconnect rejects.
            if (state != ConnectState.CONNECT_CLOSE) {
                setState(ConnectState.CONNECT_FAIL);
                scheduleReconnect(); // 连接失败重连接
            }
        }

        @Override
        public void onPongFrame(WebSocket websocket, WebSocketFrame payload) throws Exception {
            super.onPongFrame(websocket, payload);
            //重置失败计数器
            failureCount.set(0);
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame code, WebSocketFrame reason, boolean closedByServer) throws Exception {
            super.onDisconnected(websocket, code, reason, closedByServer);
            if (state != ConnectState.CONNECT_CLOSE) {
                setState(ConnectState.CONNECT_FAIL);
                scheduleReconnect(); // 服务端断开后重连接
            }
        }

        @Override
        public void onTextMessage(WebSocket websocket, String text) throws Exception {
            super.onTextMessage(websocket, text);
            // The message timestamp is echoed back as text before dispatch; dispatch runs even
            // when parse returns null.
            if (!TextUtils.isEmpty(text)) {
                text = CryptoUtils.decrypt(text);
                PushMessage message = PushMessageHandler.getInstance().parse(text);
                if (message != null && !TextUtils.isEmpty(message.getTimestamp())) {
                    client.sendText(message.getTimestamp());
                }

                PushMessageHandler.getInstance().dispatch(message);
            }
        }

        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
            super.onConnected(websocket, headers);
            // Records success, sends a heartbeat at once, and clears the backoff counter and any
            // queued connect task.
            setState(ConnectState.CONNECT_SUCCESS);
            handler.sendEmptyMessage(1);
            cancelReconnect();
        }
    }
}
