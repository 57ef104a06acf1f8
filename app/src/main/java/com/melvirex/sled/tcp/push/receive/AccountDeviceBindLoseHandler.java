/*
 * Handles a reply saying that binding the user to this device failed, by logging it and asking the
 * client to send the bind request again.
 */
package com.melvirex.sled.tcp.push.receive;

import android.util.Log;

import com.melvirex.sled.tcp.push.MessageClient;
import com.melvirex.sled.tcp.receive.ReceivePackage;

public class AccountDeviceBindLoseHandler extends BaseHandler {
    public AccountDeviceBindLoseHandler(MessageClient client, ReceivePackage rp) {
        super(client, rp);
    }

    @Override
    public void handle() throws Exception {
        Log.d("TCP","用户设备绑定失败");
        client.bindUserDevice();
    }
}
