/*
 * Holds one message string fixed at construction and exposes it read-only.
 */
package com.evledex.dzfs.entity;

public class MessageModel {

    private final String msg;

    public MessageModel(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
