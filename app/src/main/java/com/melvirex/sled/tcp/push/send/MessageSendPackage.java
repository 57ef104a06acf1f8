/*
 * Wraps an outgoing chat message with type byte 0x03. It keeps the message model so the receipt
 * handler can later attach the receipt and read both back.
 */
package com.melvirex.sled.tcp.push.send;

import com.melvirex.sled.model.BaseMessageModel;
import com.melvirex.sled.model.MessageReceiptModel;
import com.melvirex.sled.tcp.send.SendPackage;
import com.taltavik.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network Message Send Package
 */
public class MessageSendPackage extends SendPackage {
    protected BaseMessageModel msgModel;
    protected MessageReceiptModel receiptModel;

    public MessageSendPackage(BaseMessageModel msg) throws JSONException {
        super((byte) 0x03, (byte) 0);
        // Tries for a chat message are capped at 5.
        this.setMaxTryCount(5);
        msgModel = msg;
        JSONObject jobj = JSONObjectInstrumentation.init(msgModel.getSendJson());
        String content = msg.getContent();
        // The content key is always written, and it replaces any content already in the model's
        // send JSON. A null content is sent as an empty string.
        jobj.put("content", content == null ? "" : content);
        String s = jobj instanceof JSONObject ? JSONObjectInstrumentation.toString(jobj) : jobj.toString();
        setDataContent(s);
    }

    public BaseMessageModel getMsgModel() {
        return msgModel;
    }

    public MessageReceiptModel getReceiptModel() {
        return receiptModel;
    }

    public void setReceiptModel(MessageReceiptModel receiptModel) {
        this.receiptModel = receiptModel;
    }
}
