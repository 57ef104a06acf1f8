/*
 * Handles an error packet by logging a fixed message; the packet's data contents are neither read
 * nor passed on.
 */
package com.melvirex.sled.tcp.push.receive;

import android.util.Log;

import com.melvirex.sled.tcp.push.MessageClient;
import com.melvirex.sled.tcp.receive.ReceivePackage;

public class ReceiveErrorMsgHandler extends BaseHandler {
    public ReceiveErrorMsgHandler(MessageClient client, ReceivePackage rp) {
        super(client, rp);
    }

    @Override
    public void handle() throws Exception {
        Log.d("TCP","错误消息");
    }
}
