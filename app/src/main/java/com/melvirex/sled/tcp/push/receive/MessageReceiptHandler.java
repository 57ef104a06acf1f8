/*
 * Handles the receipt for a sent chat message. It decodes the first data block of the packet as
 * JSON into a MessageReceiptModel. For receipt types 0 to 3 it looks up the pending
 * MessageSendPackage by msgId, attaches the receipt, and stamps the receipt time on the message.
 * It then reports the package to client.sendSuccess and hands the message to
 * client.receiveOneMessage. Type 0 with talk type 1 also delivers an extra message built by
 * generateUnregistMsg.
 */
package com.melvirex.sled.tcp.push.receive;

import android.util.Log;

import com.melvirex.sled.DataContent;
import com.melvirex.sled.model.BaseMessageModel;
import com.melvirex.sled.model.MessageReceiptModel;
import com.melvirex.sled.tcp.push.MessageClient;
import com.melvirex.sled.tcp.push.send.MessageSendPackage;
import com.melvirex.sled.tcp.receive.ReceivePackage;
import com.taltavik.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

public class MessageReceiptHandler extends BaseHandler {
    public MessageReceiptHandler(MessageClient client, ReceivePackage rp) {
        super(client, rp);
    }

    @Override
    public void handle() throws Exception {
        DataContent[] dataArr = pkg.getDataContents();
        // Only the first data content is read, and an empty array throws
        // ArrayIndexOutOfBoundsException out of handle(). The bytes are decoded with the platform
        // default charset.
        byte[] data = dataArr[0].getData();
        String json = new String(data);
        Log.d("TCP","消息发送成功回执" + json);
        JSONObject jobj = JSONObjectInstrumentation.init(json);
        MessageReceiptModel receipt = new MessageReceiptModel();
        receipt.type = jobj.getInt("type");
        receipt.online = jobj.getBoolean("online");
        receipt.content = jobj.getString("content");
        receipt.msgId = jobj.getString("msgId");
        receipt.success = jobj.getBoolean("success");
        receipt.time = jobj.getLong("time");

        switch (receipt.type){
            case 0://不存在
            case 1://离线
            case 2:
            case 3:
                MessageSendPackage msp = client.findPackageByMsgId(receipt.msgId);
                // A receipt whose msgId matches no pending package is ignored.
                if (msp == null) break;
                msp.setReceiptModel(receipt);
                BaseMessageModel msgModel = msp.getMsgModel();
                msgModel.setSendTime(receipt.time);
                client.sendSuccess(msp);
                client.receiveOneMessage(msgModel, 3, true);
                if (receipt.type == 0 && msgModel.getTalkWithType() == 1){
                    BaseMessageModel tipMsg = client.generateUnregistMsg(msgModel);

                    client.receiveOneMessage(tipMsg, 3, false);
                }
                else if (receipt.type == 1 && !receipt.online && msgModel.getTalkWithType() == 1){
                    Log.d("TCP","isOnLine: " + receipt.online);
                }
                break;
            // Type 4 and any value outside 0 to 3 fall through and do nothing.
            case 4:
            default:
                break;
        }
    }
}
