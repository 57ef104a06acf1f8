/*
 * Handles an incoming chat message. It decodes the first data block as a JSON string, broadcasts
 * that string under the extra MSG, and, if the string is non-empty, has the client parse it and
 * deliver it.
 */
package com.melvirex.sled.tcp.push.receive;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.melvirex.common.util.DataUtil;
import com.melvirex.sled.DataContent;
import com.melvirex.sled.model.BaseMessageModel;
import com.melvirex.sled.tcp.push.MessageClient;
import com.melvirex.sled.tcp.receive.ReceivePackage;

public class ReceiveMsgHandler extends BaseHandler {
    public ReceiveMsgHandler(MessageClient client, ReceivePackage rp) {
        super(client, rp);
    }

    @Override
    public void handle() throws Exception {
        Log.d("TCP", "收到新消息");
        DataContent[] dataArr = pkg.getDataContents();
        byte[] data = dataArr[0].getData();
        String json = new String(data);
        Log.d("TCP", "收到新消息" + json);

        Intent intent =new Intent("com.melvirex.action.MESSAGE");
        // Restricting the intent to this app's package means only receivers inside the app get it.
        intent.setPackage(DataUtil.instance.getPackageName());
        intent.putExtra("MSG",json);
        DataUtil.instance.sendBroadcast(intent);
        // The broadcast above goes out even for an empty string; only the parsing and delivery are
        // skipped.
        if (!TextUtils.isEmpty(json)) {
            BaseMessageModel model = client.parseJsonToMessage(json);
            client.receiveOneMessage(model, 3, false);
        }

    }
}
