/*
 * Wrapper whose single property puts a SocketMessage under the heartbeat key when fastjson
 * serializes it.
 */
package app.framework.main.socket;

public class Heartbeat {
    private SocketMessage heartbeat;

    public SocketMessage getHeartbeat() {
        return heartbeat;
    }

    public void setHeartbeat(SocketMessage heartbeat) {
        this.heartbeat = heartbeat;
    }
}
