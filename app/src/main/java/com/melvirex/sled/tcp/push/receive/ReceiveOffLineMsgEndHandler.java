/*
 * Handles the packet that ends the offline-message transfer by logging it and then calling
 * client.receiveOffLineMsgEnd().
 */
package com.melvirex.sled.tcp.push.receive;

import android.util.Log;

import com.melvirex.sled.tcp.push.MessageClient;
import com.melvirex.sled.tcp.receive.ReceivePackage;

public class ReceiveOffLineMsgEndHandler extends BaseHandler {
    public ReceiveOffLineMsgEndHandler(MessageClient client, ReceivePackage rp) {
        super(client, rp);
    }

    @Override
    public void handle() throws Exception {
        Log.d("TCP","接收离线消息完成");
        client.receiveOffLineMsgEnd();
    }
}
