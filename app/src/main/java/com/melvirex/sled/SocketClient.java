/*
 * Keeps a TCP connection to ip and port on its own thread and writes queued packages through the
 * inherited send loop. run polls state: when it is UnConnect it closes leftovers and tries to
 * connect, when it is Connected it calls doOnce, and it sleeps interval between passes. A
 * successful connect hands the output stream to setOut and starts a ReceiveThread on the input
 * stream. That thread's errors and packages come back to onError and receivePackage. Errors lead
 * to reconnect, which closes everything and returns to UnConnect, while stopRun sets Stop for
 * good, which ends the loop with a final close.
 */
package com.melvirex.sled;

import android.content.Intent;
import android.util.Log;

import com.melvirex.common.util.DataUtil;
import com.melvirex.sled.tcp.receive.ReceivePackage;
import com.melvirex.sled.tcp.receive.ReceiveThread;
import com.melvirex.sled.tcp.send.SendPackage;
import com.melvirex.sled.tcp.send.SendThread;
import com.melvirex.util.NetworkUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Iterator;

/**
 * TCP客户端：在自身线程中连接服务器、断线重连并发送数据包
 */
public class SocketClient<T extends SendPackage> extends SendThread<T> {
    /**
     * UnConnect makes run try to connect and Connected makes it send. Connecting gets only a
     * sleep, and Stop ends the loop.
     */
    public enum State {
        UnConnect, Connecting, Connected, Stop
    }// 服务器连接状态

    private static String TAG = "SocketClientSocket";

    private Socket socket;
    private String ip;
    private int port;
    protected InputStream in;
    private OutputStream out;
    /**
     * Counts connect attempts since the last reset; doConnectCore adds one per try and sets it to
     * zero on success.
     */
    private int time;
    /**
     * Holds the start time in ms of the last attempt, which doConnect uses for its 2000 ms
     * spacing.
     */
    private long lastConnectTime;

    protected State state = State.UnConnect;
    private ReceiveThread receiveThread;

    /**
     * Each time a package's try count reaches a multiple of this value, outStreamWrite forces a
     * reconnect.
     */
    private int tryCountForReconnect = 2;

    /**
     * Stops the receive thread before closing the socket and the streams, and nulls each field so
     * that a repeated call skips what is already closed.
     */
    private void actualClose() throws IOException {
        if (receiveThread != null) {
            receiveThread.stopRun();
            receiveThread = null;
        }

        if (socket != null) {
            socket.close();
            socket = null;
        }

        if (in != null) {
            in.close();
            in = null;
        }

        if (out != null) {
            out.close();
            out = null;
        }
    }

    /**
     * Once state is Stop, later changes are ignored, so an error path that calls changeState
     * cannot revive a stopped client.
     */
    private void changeState(State s) {
        if (state != State.Stop) {
            Log.d(Contract.TAG, "ClientActivity change state -> " + s);
            state = s;
        }
    }

    // 死循环执行本方法
    private void doConnect() throws Exception {

        // A connect needs 2000 ms since the last attempt, time at 2 or below (three attempts), and
        // a network. Sooner than 2000 ms, this returns and a later pass tries again; any other
        // failed check stops the client for good. time is reset here and after a successful connect.
        if (System.currentTimeMillis() - lastConnectTime < 2000) {
            return;
        }
        if (System.currentTimeMillis() - lastConnectTime >= 2000 && time <= 2
                && NetworkUtil.getNetworkState(DataUtil.instance.getApplicationContext()) != NetworkUtil.NetworkState.UNABLE) {
            doConnectCore();
        } else {
            time = 0;
            changeState(State.Stop);
            Intent intent = new Intent("lanvevan_video_call.fail");
            DataUtil.instance.sendBroadcast(intent);
        }
    }

    /**
     * Returns true only while socket is null, as it is before the first connect or after
     * actualClose.
     */
    public boolean SocketIsClose() {
        if (this.socket == null)
            return true;
        else
            return false;
    }

    protected void doConnectCore() throws Exception {
        try {
            // The time and count are recorded before connecting, so a failed try still counts
            // toward the limit and the 2000 ms spacing.
            lastConnectTime = System.currentTimeMillis();
            time++;
            flush();
            changeState(State.Connecting);

            socket = new Socket();
            // Waits at most 2000 ms for the connection; a timeout lands in the catch below.
            socket.connect(new InetSocketAddress(getIp(), getPort()), 2000);

            socket.setKeepAlive(true);
            in = socket.getInputStream();
            out = socket.getOutputStream();
            // Hands the output stream to the send side before the receive thread starts and before
            // state becomes Connected.
            setOut(out);

            // The overrides keep the ReceiveThread defaults and then forward errors and packages
            // to this client, so a read error triggers reconnect.
            receiveThread = new ReceiveThread(this, in) {
                @Override
                protected void onError(Exception e) {
                    super.onError(e);
                    SocketClient.this.onError(e);
                }

                @Override
                protected void receivePackage(ReceivePackage receivedPackage) {
                    // 全局默认的调用方法
                    super.receivePackage(receivedPackage);

                    // 子类想要实现自己的方法
                    SocketClient.this.receivePackage(receivedPackage);
                }
            };
            receiveThread.start();

            changeState(State.Connected);
            // A success resets the attempt count, so a later drop gets three fresh tries.
            time = 0;
        } catch (Exception e) {
            // Each pending package either uses up one try or, once its try count has reached its
            // maximum, is removed and reported through sendFail; for example, max 3 with try count
            // 3 drops the package.
            synchronized (pkgList) {
                for (Iterator<T> iterator = pkgList.iterator(); iterator.hasNext(); ) {
                    SendPackage pkg = iterator.next();
                    if (pkg.getTryCount() < pkg.getMaxTryCount()) { // 仍需重试
                        pkg.setTryCount(pkg.getTryCount() + 1);
                    } else {
                        iterator.remove();
                        sendFail((T) pkg);
                    }
                }
            }
            changeState(State.UnConnect);
            // Rethrown so that run's catch calls onError, which runs reconnect.
            throw e;
        }
    }

    protected String getIp() {
        return ip;
    }

    protected int getPort() {
        return port;
    }

    @Override
    protected void onError(Exception e) {
        // Any error from the run loop or the receive thread closes the connection and sets
        // UnConnect, so the next pass reconnects.
        reconnect();
    }

    @Override
    protected void outStreamWrite(T pkg, long interval) throws Exception {
        // 重试次数为tryCountForReconnect的倍数时，重置各包的重试计数并抛出异常以触发重连
        if (pkg.getTryCount() > 0 && pkg.getTryCount() % tryCountForReconnect == 0) {
            // Each queued package keeps its remaining budget: max 5 with 2 tries becomes max 3
            // with 0 tries, and then the exception ends this write.
            for (SendPackage pack : pkgList) {
                pack.setMaxTryCount(pack.getMaxTryCount() - pack.getTryCount());
                pack.setTryCount(0);
            }
            throw new Exception(String.format("package reTry over %s time", tryCountForReconnect));
        }
        super.outStreamWrite(pkg, interval);
    }

    /**
     * Empty hook for subclasses, called after the ReceiveThread default handling of each package.
     */
    protected void receivePackage(ReceivePackage receivedPackage) {
    }

    public void reconnect() {
        try {
            actualClose();
            changeState(State.UnConnect);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed close goes to onError, which calls reconnect again.
            onError(e);
        }
    }

    @Override
    public void run() {
        while (state != State.Stop) {
            try {
                if (state == State.UnConnect) {
                    // Closes the leftovers of a failed connect before each new attempt.
                    actualClose();
                    doConnect();
                } else if (state == State.Connected) {
                    doOnce();
                }
                // Runs after every pass, including Connecting and the early return in doConnect,
                // so interval sets the polling pace.
                Thread.sleep(interval);
            } catch (Exception e) {
                e.printStackTrace();
                onError(e);
            }
        }

        try {
            // Closes once more after Stop, so the socket and the receive thread do not outlive the
            // loop.
            actualClose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setIp(String ip) {
        this.ip = ip;
    }

    protected void setPort(int port) {
        this.port = port;
    }

    @Override
    public void stopRun() {
        // Only sets Stop; run finishes its current pass and sleep before it sees the flag and
        // closes.
        changeState(State.Stop);
    }
}
