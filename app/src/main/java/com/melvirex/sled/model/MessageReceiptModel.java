/*
 * Public-field receipt for one sent message: type, online state, content, id, success and time.
 */
package com.melvirex.sled.model;

/**
 * 消息发送回执
 */
public class MessageReceiptModel {
    public int type;
    public boolean online;
    public String content;
    public String msgId;
    public boolean success;
    public long time;
}
