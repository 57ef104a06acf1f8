/*
 * Handles a packet saying more offline messages remain by logging it and calling
 * client.receiveOffLineMsgSection(). The final packet goes to ReceiveOffLineMsgEndHandler instead.
 */
package com.melvirex.sled.tcp.push.receive;

import android.util.Log;

import com.melvirex.sled.tcp.push.MessageClient;
import com.melvirex.sled.tcp.receive.ReceivePackage;

public class ReceiveOffLineMsgSectionHandler extends BaseHandler {
    public ReceiveOffLineMsgSectionHandler(MessageClient client, ReceivePackage rp) {
        super(client, rp);
    }

    @Override
    public void handle() throws Exception {
        Log.d("TCP","离线消息未结束");
        client.receiveOffLineMsgSection();
    }
}
