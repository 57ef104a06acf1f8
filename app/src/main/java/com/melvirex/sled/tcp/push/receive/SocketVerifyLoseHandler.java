/*
 * Handles a failed socket verification by clearing the client's info with setInfo(null) before
 * calling loseVerify(). It then logs that verification was requested again.
 */
package com.melvirex.sled.tcp.push.receive;

import android.util.Log;

import com.melvirex.sled.tcp.push.MessageClient;
import com.melvirex.sled.tcp.receive.ReceivePackage;

public class SocketVerifyLoseHandler extends BaseHandler {
    public SocketVerifyLoseHandler(MessageClient client, ReceivePackage rp) {
        super(client, rp);
    }

    @Override
    public void handle() throws Exception {
        Log.d("TCP","注册失败");
        client.setInfo(null);
        client.loseVerify();
        Log.d("TCP","已经重新请求注册");
    }
}
