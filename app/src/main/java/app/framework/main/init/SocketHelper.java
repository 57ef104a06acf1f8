/*
 * Calls connect on the shared SocketClient2, then triggers a heartbeat on that same instance.
 */
package app.framework.main.init;

import app.framework.main.socket.SocketClient2;

public class SocketHelper {

    public static void startSocket() {
        SocketClient2.getInstance().connect();

        SocketClient2.getInstance().triggerHeartbeat();
    }

}
