/*
 * Holds a single SocketMessage, exposed through the pushmsg getter and setter.
 */
package app.framework.main.socket;

public class PushMsg {
    private SocketMessage pushmsg;

    public SocketMessage getPushmsg() {
        return pushmsg;
    }

    public void setPushmsg(SocketMessage pushmsg) {
        this.pushmsg = pushmsg;
    }
}
