/*
 * States the socket client records as it connects, fails, succeeds or is closed.
 */
package app.framework.main.socket;

public enum  ConnectState {
    CONNECT_SUCCESS, CONNECT_FAIL, CONNECTING, CONNECT_CLOSE
}
