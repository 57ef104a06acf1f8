/*
 * Declares the operations every card reader transport offers the app: setup with an Android
 * Context and Handler, connecting and disconnecting, low-level command building and byte exchange,
 * status and login checks, and high-level reads of device info and card data.
 */
package evdezo.cc.ht30x;

import android.content.Context;
import android.os.Handler;

import device.ht30x.DeviceInfo;
import device.ht30x.IDCardInfo;

/**
 * 读卡器设备接口.
 */
public interface CardReader {
    abstract void init(Context ctx, Handler handler);

    abstract String getName();

    /**
     * The type of config is not fixed here; each implementation decides how to read it, so callers
     * must pass what the chosen transport expects.
     */
    abstract boolean connect(Object config);

    abstract boolean isConnected();

    abstract String getSerial();

    abstract void disconnect();

    abstract String getErrorText(byte errorCode);

    abstract DeviceInfo getDeviceInfo();

    abstract IDCardInfo readIdCard();

    abstract int getStatus();

    abstract boolean isOpen();

    abstract String getCardNo();

    abstract boolean isLoggedIn();

    abstract boolean isAuthorized();

    abstract void setParam(String key, int value);

    abstract boolean selectDevice(String type);

    abstract boolean authenticate(String pwd);

    abstract boolean checkStatus(byte expectedStatus, byte timeoutCount);

    abstract boolean verify(byte correctStatus, byte errorStatus);

    abstract boolean sendCmd(byte cmd, byte statusLimit, int timeoutCount);

    abstract boolean sendCmdWithLength(byte cmd, byte statusLimit, int len);

    abstract boolean sendCmdWithPayload(byte cmd, byte statusLimit, byte[] data);

    abstract boolean sendCmdData(byte cmd, byte statusLimit, byte[] data);

    abstract byte[] buildCommand(byte cmd, byte statusLimit);

    abstract byte[] exchange(byte[] sendData);

    abstract void reset();

    abstract String getDeviceId();

    abstract String getModel();


}
