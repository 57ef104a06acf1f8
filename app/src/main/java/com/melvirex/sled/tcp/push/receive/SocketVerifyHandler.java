/*
 * Handles a successful socket verification. After logging, it first asks the client to bind the
 * user to the device, and only then calls receiveSocketVerify().
 */
package com.melvirex.sled.tcp.push.receive;

import android.util.Log;

import com.melvirex.sled.tcp.push.MessageClient;
import com.melvirex.sled.tcp.receive.ReceivePackage;

public class SocketVerifyHandler extends BaseHandler {
    public SocketVerifyHandler(MessageClient client, ReceivePackage rp) {
        super(client, rp);
    }

    @Override
    public void handle() throws Exception {
        Log.i("TCP","注册成功");
        client.bindUserDevice();
        client.receiveSocketVerify();
    }
}
