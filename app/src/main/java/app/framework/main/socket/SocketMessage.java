/*
 * Plain data holder for socket payloads, whose getters fastjson maps to JSON keys. SocketClient2
 * fills only ip, mydevice and devicetoken for heartbeats and leaves the rest null.
 */
package app.framework.main.socket;

public class SocketMessage {
    private String t;
    private String ip;
    private String mydevice;
    private String devicetoken;
    private String[] todevices;
    private String message;

    public String getDevicetoken() {
        return devicetoken;
    }

    public String getIp() {
        return ip;
    }

    public String getMessage() {
        return message;
    }

    public String getMydevice() {
        return mydevice;
    }

    public String getT() {
        return t;
    }

    /**
     * Returns the stored array itself, so callers that change it also change this message.
     */
    public String[] getTodevices() {
        return todevices;
    }

    public void setDevicetoken(String devicetoken) {
        this.devicetoken = devicetoken;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMydevice(String mydevice) {
        this.mydevice = mydevice;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setTodevices(String[] todevices) {
        this.todevices = todevices;
    }
}
